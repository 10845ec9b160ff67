/*
 * Wraps a VerifyUserNameResponse and stores nothing; createBy leaves the response unread after the
 * superclass constructor receives it.
 */
package com.velravik.sdk.platform.result.v5.userreg;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.userreg.VerifyUserNameResponse;

public class VerifyUserNameResult extends PlatformApiResult<VerifyUserNameResponse> {
  public VerifyUserNameResult(VerifyUserNameResponse response) {
    super(response);
    createBy(response);
  }

  @Override
  public void createBy(VerifyUserNameResponse response) {

  }
}
