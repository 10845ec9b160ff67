/*
 * Turns a serial Wi-Fi info response into raw bytes plus a check code. The constructor passes the
 * response to the base class, then createBy decodes the Base64 serial_data and copies check_code.
 */
package com.velravik.sdk.platform.result.v5.airlink;

import android.util.Base64;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.airlink.GetSerialWifiInfoResponse;

import java.io.Serializable;

public class GetSerialWifiInfoResult  extends PlatformApiResult<GetSerialWifiInfoResponse> implements Serializable {
  public byte[] serialWifiInfo = null;
  public String checkCode;

  public GetSerialWifiInfoResult(GetSerialWifiInfoResponse response) {
    super(response);
    createBy(response);
  }

  @Override
  public void createBy(GetSerialWifiInfoResponse response) {
    if (response.body != null) {
      // Android's Base64 decoder returns the decoded bytes and throws IllegalArgumentException on
      // malformed input. With no body, both fields stay null.
      serialWifiInfo = Base64.decode(response.body.serial_data, Base64.DEFAULT);
      checkCode = response.body.check_code;
    }
  }

  public byte[] getSerialWifiInfo() {
    return serialWifiInfo;
  }

  public String getCheckCode() {
    return checkCode;
  }
}
