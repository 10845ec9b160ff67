/*
 * Converts a list of user entries into UserInfo objects, keeping body order. Any entry whose user
 * name equals the cached account name is synced into UserCache. Each match rewrites the cached
 * alias, sign and photo URL and saves the user. If several entries match, the last one processed
 * is what stays in the cache.
 */
package com.velravik.sdk.platform.result.v5.userinfo;

import android.text.TextUtils;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.cache.User;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.entity.user.UserInfo;
import com.velravik.sdk.platform.response.v5.userinfo.UserInfosResponse;

import java.util.ArrayList;
import java.util.List;

public class UserInfosResult extends PlatformApiResult<UserInfosResponse>{
  private List<UserInfo> userInfos;

  public UserInfosResult(UserInfosResponse response) {
    super(response);
    createBy(response);
  }

  @Override
  public void createBy(UserInfosResponse info) {
    if (info != null) {
      // A null response leaves userInfos null, while a null body returns right after this and
      // yields an empty list.
      userInfos = new ArrayList<>();
      if (info.body == null) {
        return;
      }

      // A missing body leaves the list empty.
      for (UserInfosResponse.Body body : info.body) {
        UserInfo userInfo = new UserInfo(body.user_name, body.like_name, body.sign_text, body.photo_url);
        User user = UserCache.getCache().getUser();
        if (TextUtils.equals(user.getAccountName(), userInfo.getUserName())) {
          user.setAlias(userInfo.getAlias());
          user.setSign(userInfo.getSign());
          user.setPhotoUrl(userInfo.getPhotoUrl());
          UserCache.getCache().updateUser(user);
        }

        // Every entry is added, whether or not it matched the cached user.
        userInfos.add(userInfo);
      }
    }
  }

  public List<UserInfo> getUserInfos() {
    return userInfos;
  }
}
