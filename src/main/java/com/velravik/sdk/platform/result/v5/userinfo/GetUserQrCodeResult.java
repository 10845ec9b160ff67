/*
 * Pulls the QR code string out of a response body: createBy runs from the constructor, and
 * getQrcode returns the stored value.
 */
package com.velravik.sdk.platform.result.v5.userinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.userinfo.GetUserQrCodeResponse;

public class GetUserQrCodeResult extends PlatformApiResult<GetUserQrCodeResponse> {

  String qrcode;

  public String getQrcode() {
    return qrcode;
  }

  public GetUserQrCodeResult(GetUserQrCodeResponse response) {
    super(response);
    createBy(response);
  }

  /**
   * Needs a non-null response and body; the value is copied as is, with no check on its content.
   */
  @Override
  public void createBy(GetUserQrCodeResponse info) {
    this.qrcode = info.body.qr_code;
  }

  @Override
  public String toString() {
    return "GetUserQrCodeResult{"
        + ", qrcode='" + qrcode + '\''
        + '}';
  }
}
