/*
 * Keeps the list of device ids carried in a Wi-Fi devices response, read once in the constructor
 * through createBy.
 */
package com.velravik.sdk.platform.result.v5.airlink;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.airlink.GetWifiDevicesResponse;

import java.util.List;

public class GetWifiDevicesResult extends PlatformApiResult<GetWifiDevicesResponse> {
  private List<String> deviceIds;

  public GetWifiDevicesResult(GetWifiDevicesResponse response) {
    super(response);
    createBy(response);
  }

  @Override
  public void createBy(GetWifiDevicesResponse response) {
    if (response.body != null) {
      // The response's own list is stored by reference. With no body, the getter returns null.
      deviceIds = response.body.devices;
    }
  }

  public List<String> getDeviceIdsInWifi() {
    return deviceIds;
  }
}
