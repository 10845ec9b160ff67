/*
 * Wraps an AcceptUserAgreementResponse and declares no fields; the constructor passes the response
 * to the superclass and then calls createBy, which reads nothing.
 */
package com.velravik.sdk.platform.result.v5.userinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.userinfo.AcceptUserAgreementResponse;

public class AcceptUserAgreementResult extends PlatformApiResult<AcceptUserAgreementResponse> {

  public AcceptUserAgreementResult(AcceptUserAgreementResponse response) {
    super(response);
    createBy(response);
  }

  /**
   * The body is empty, so no data is copied out of the response.
   */
  @Override
  public void createBy(AcceptUserAgreementResponse info) {
  }
}
