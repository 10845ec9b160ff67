/*
 * Maps a login response body into a token, user id, user name, device flag, login type, phone code
 * and completed-account flag. createBy runs from the constructor, and the getters return the
 * stored values.
 */
package com.velravik.sdk.platform.result.v5.userlogin;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.userlogin.UserLoginResponse;

public class UserLoginResult extends PlatformApiResult<UserLoginResponse> {

  private String mToken;
  private String mUserId;
  private String mUsername;
  private boolean isNormalDevice;
  private int loginType;
  private String  phoneCode;
  private boolean hasCompletedAccount;

  public UserLoginResult(UserLoginResponse response) {
    super(response);
    createBy(response);
  }

  @Override
  public void createBy(UserLoginResponse response) {
    // Expects a non-null response; a null body leaves the strings null, the booleans false and
    // loginType at 0.
    if (response.body != null) {
      mToken = response.body.access_token;
      mUserId = response.body.user_id;
      // Only 1 marks a normal device; any other value, such as 0, gives false.
      isNormalDevice = response.body.is_terminal == 1;
      mUsername = response.body.user_name;

      loginType = response.body.user_type;
      phoneCode = response.body.phone_code;
      // Follows the same rule: an is_perfect of 1 gives true and anything else gives false.
      hasCompletedAccount = response.body.is_perfect == 1;
    }
  }

  public boolean isNormalDevice() {
    return isNormalDevice;
  }

  public String getUsername() {
    return mUsername;
  }

  public String getToken() {
    return mToken;
  }

  public String getUserId() {
    return mUserId;
  }

  public boolean hasCompletedAccount() {
    return hasCompletedAccount;
  }

  public int getLoginType() {
    return loginType;
  }

  public String getPhoneCode() {
    return phoneCode;
  }
}
