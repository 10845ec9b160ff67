/*
 * Wraps a UserEditResponse and stores no fields of its own.
 */
package com.velravik.sdk.platform.result.v5.userinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.userinfo.UserEditResponse;

public class ModifyPasswordResult extends PlatformApiResult<UserEditResponse> {
  public ModifyPasswordResult(UserEditResponse response) {
    super(response);
    createBy(response);
  }

  /**
   * The body is empty, so nothing is read from the response.
   */
  @Override
  public void createBy(UserEditResponse info) {
  }
}
