/*
 * Reads an agreement-check response into an accepted flag and an AgreementInfo. The AgreementInfo
 * holds the agreement version, three agreement URLs and the current agreement version. createBy
 * runs from the constructor. A null response or a null body leaves the flag at 0 and the info
 * null.
 */
package com.velravik.sdk.platform.result.v5.userinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.entity.v5.AgreementInfo;
import com.velravik.sdk.platform.response.v5.userinfo.UserAgreementCheckResponse;

public class UserAgreementCheckResult extends PlatformApiResult<UserAgreementCheckResponse> {

  /**
   * Holds the raw flag from the body; only the value 1 counts as accepted.
   */
  private int mAcceptAgreement;
  private AgreementInfo mAgreementInfo;

  public UserAgreementCheckResult(UserAgreementCheckResponse response) {
    super(response);
    createBy(response);
  }

  @Override
  public void createBy(UserAgreementCheckResponse info) {
    if (info != null) {
      if (info.body != null) {
        mAcceptAgreement = info.body.accept_agreement;
        mAgreementInfo = new AgreementInfo();
        mAgreementInfo.setAgreementVer(info.body.agreement_ver);
        // The general agreement URL is taken from the body's scroll URL field.
        mAgreementInfo.setAgreementUrl(info.body.agreement_url_scroll);
        mAgreementInfo.setAgreementTermUrl(info.body.agreement_term_url);
        mAgreementInfo.setAgreementPrivacyUrl(info.body.agreement_privacy_url);
        mAgreementInfo.setNow_agreement_ver(info.body.now_agreement_ver);
      }
    }
  }

  /**
   * Returns true only for 1; for example, 0 and 2 both give false, as does a missing body, which
   * leaves the flag at 0.
   */
  public boolean getAcceptAgreement() {
    return mAcceptAgreement == 1;
  }

  public AgreementInfo getAgreementInfo() {
    return mAgreementInfo;
  }
}
