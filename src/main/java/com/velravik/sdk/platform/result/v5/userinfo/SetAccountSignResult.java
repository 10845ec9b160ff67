/*
 * Wraps a UserSetSignResponse and adds no fields.
 */
package com.velravik.sdk.platform.result.v5.userinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.userinfo.UserSetSignResponse;

public class SetAccountSignResult extends PlatformApiResult<UserSetSignResponse> {
  public SetAccountSignResult(UserSetSignResponse response) {
    super(response);
    createBy(response);
  }

  /**
   * The body is empty, so nothing the response carries is read here.
   */
  @Override
  public void createBy(UserSetSignResponse info) {
  }
}
