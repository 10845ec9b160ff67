/*
 * Turns a QR-code lookup response into three strings: a phone code, a user name and a second user
 * name field. The constructor hands the response to the superclass and then calls createBy, which
 * copies the three body fields. The getters return those copies and toString prints them.
 */
package com.velravik.sdk.platform.result.v5.userinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.userinfo.GetUserNameByQrCodeResponse;

public class GetUserNameByQrCodeResult extends PlatformApiResult<GetUserNameByQrCodeResponse> {
  private String phoneCode;
  private String username;
  private String usernameV2;

  public String getPhoneCode() {
    return phoneCode;
  }

  public String getUsername() {
    return username;
  }

  public String getUsernameV2() {
    return usernameV2;
  }

  public GetUserNameByQrCodeResult(GetUserNameByQrCodeResponse response) {
    super(response);
    createBy(response);
  }

  /**
   * Reads info.body with no null checks, so it expects a non-null response that carries a non-null
   * body.
   */
  @Override
  public void createBy(GetUserNameByQrCodeResponse info) {
    this.phoneCode = info.body.phone_code;
    this.username = info.body.user_name;
    this.usernameV2 = info.body.user_name_v2;
  }

  @Override
  public String toString() {
    return "GetUserNameByQrCodeResult{"
        + "phoneCode='" + phoneCode + '\''
        + ", username='" + username + '\''
        + ", usernameV2='" + usernameV2 + '\''
        + '}';
  }
}
