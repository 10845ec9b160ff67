/*
 * Builds a UserInfo from a user-info response. When that UserInfo describes the cached account,
 * createBy also copies its alias, sign and photo URL into the cached User and saves that User back
 * to UserCache.
 */
package com.velravik.sdk.platform.result.v5.userinfo;

import android.text.TextUtils;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.cache.User;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.entity.user.UserInfo;
import com.velravik.sdk.platform.response.v5.userinfo.UserInfoResponse;

public class UserInfoResult extends PlatformApiResult<UserInfoResponse> {
  private UserInfo info;

  public UserInfoResult(UserInfoResponse response) {
    super(response);
    createBy(response);
  }

  @Override
  public void createBy(UserInfoResponse info) {
    if (info != null) {
      if (info.body != null){
        this.info = new UserInfo(info.body.user_name, info.body.like_name, info.body.sign_text, info.body.photo_url);
        // The cached user is dereferenced with no null check, so the cache must already hold one.
        User user = UserCache.getCache().getUser();
        // TextUtils.equals also matches two nulls, so a null account name and a null user name
        // count as the same account.
        if (TextUtils.equals(user.getAccountName(), this.info.getUserName())) {
          user.setAlias(this.info.getAlias());
          user.setSign(this.info.getSign());
          user.setPhotoUrl(this.info.getPhotoUrl());
          UserCache.getCache().updateUser(user);
        }
      }
    }
  }

  public UserInfo getUserInfo() {
    return info;
  }
}
