/*
 * Wraps a device registration-code response and keeps only its reg_code, which getCheckCode
 * returns. The constructor fills that field through createBy right after handing the response to
 * the base class.
 */
package com.velravik.sdk.platform.result.v5.airlink;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.airlink.GetDeviceRegCodeResponse;

import java.io.Serializable;

public class GetDeviceRegCodeResult extends PlatformApiResult<GetDeviceRegCodeResponse> implements Serializable{
  public byte[] serialWifiInfo = null;
  public String checkCode;

  public GetDeviceRegCodeResult(GetDeviceRegCodeResponse response) {
    super(response);
    createBy(response);
  }

  @Override
  public void createBy(GetDeviceRegCodeResponse response) {
    // With no body, checkCode stays null and getCheckCode returns null.
    if (response.body != null) {
      checkCode = response.body.reg_code;
    }
  }

  public String getCheckCode() {
    return checkCode;
  }
}
