/*
 * Builds an AgreementInfo from a get-agreement response, holding the agreement version and three
 * agreement URLs. getAgreementInfo returns it, or null when the body is missing.
 */
package com.velravik.sdk.platform.result.v5.userreg;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.entity.v5.AgreementInfo;
import com.velravik.sdk.platform.response.v5.userreg.GetUserAgreementResponse;

public class GetUserAgreementResult extends PlatformApiResult<GetUserAgreementResponse> {

  private AgreementInfo mInfo;

  public GetUserAgreementResult(GetUserAgreementResponse response) {
    super(response);
    createBy(response);
  }

  @Override
  public void createBy(GetUserAgreementResponse response) {
    // Reads response.body directly, so the response itself must not be null.
    GetUserAgreementResponse.Body body = response.body;
    if (body != null) {
      mInfo = new AgreementInfo();
      mInfo.setAgreementVer(body.agreement_ver);
      // The agreement URL comes from the scroll URL field; the current agreement version is not
      // set here, unlike in the agreement-check result.
      mInfo.setAgreementUrl(body.agreement_url_scroll);
      mInfo.setAgreementTermUrl(body.agreement_term_url);
      mInfo.setAgreementPrivacyUrl(body.agreement_privacy_url);
    }
  }

  public AgreementInfo getAgreementInfo() {
    return mInfo;
  }
}
