/*
 * Builds a UserInfo from a user info response. When the response describes the account held in
 * UserCache, it copies the alias, sign and photo URL into the cached user and saves it back
 * through updateUser. The constructor runs createBy itself, so both effects happen at
 * construction.
 */
package com.velravik.sdk.platform.result.user;

import android.text.TextUtils;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.cache.User;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.entity.user.UserInfo;
import com.velravik.sdk.platform.response.user.UserInfoResponse;

public class GetUserInfoResult extends PlatformApiResult<UserInfoResponse> {

    private UserInfo userInfo;

    public GetUserInfoResult(UserInfoResponse originObject) {
        super(originObject);
        createBy(originObject);
    }

    @Override
    public void createBy(UserInfoResponse originObject) {
        final UserInfoResponse.Body body = originObject.body;
        // A null body leaves userInfo null and the cache untouched.
        if (body != null) {
            userInfo = new UserInfo(body.user_name, body.like_name, body.sign_text, body.photo_url);
            User user = UserCache.getCache().getUser();
            // TextUtils.equals treats two nulls as equal, so a null account name matches a null
            // user name.
            if (TextUtils.equals(user.getAccountName(), userInfo.getUserName())) {
                user.setAlias(userInfo.getAlias());
                user.setSign(userInfo.getSign());
                user.setPhotoUrl(userInfo.getPhotoUrl());
                UserCache.getCache().updateUser(user);
            }
        }
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }
}
