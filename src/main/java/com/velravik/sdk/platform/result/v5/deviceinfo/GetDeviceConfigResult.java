/*
 * Copies each body entry's device_id and device_config string into a DeviceConfig holder and
 * returns them as a list in response order.
 */
package com.velravik.sdk.platform.result.v5.deviceinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetDeviceConfigResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 从云端获取设备配置参数的返回包装类
 */
public class GetDeviceConfigResult extends PlatformApiResult<GetDeviceConfigResponse> {

  List<DeviceConfig> deviceConfigs;

  public GetDeviceConfigResult(GetDeviceConfigResponse response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(GetDeviceConfigResponse response) {
      // Created before the body check, so a null body yields an empty list and getDeviceConfigs
      // never returns null.
      deviceConfigs = new ArrayList<>();
      List<GetDeviceConfigResponse.Body> bodies  = response.body;
      if (bodies != null){
        for (GetDeviceConfigResponse.Body body : bodies){
          DeviceConfig deviceConfig = new DeviceConfig();
          deviceConfig.device_id = body.device_id;
          deviceConfig.device_config = body.device_config;
          deviceConfigs.add(deviceConfig);
        }

      }
    }

  public List<DeviceConfig> getDeviceConfigs() {
    return deviceConfigs;
  }

  /**
   * Holds the two raw strings exactly as received; device_config is not parsed here.
   */
  public static class DeviceConfig {
          String device_id;
          String device_config;
      }

}
