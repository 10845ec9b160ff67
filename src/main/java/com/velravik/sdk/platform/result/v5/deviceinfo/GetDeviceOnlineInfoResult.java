/*
 * Copies the device_id and online value of each response body entry into a DeviceOnlineInfo,
 * keeping the response order.
 */
package com.velravik.sdk.platform.result.v5.deviceinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.entity.deviceinfo.DeviceOnlineInfo;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetDeviceOnlineInfoResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取设备在线状态
 */
public class GetDeviceOnlineInfoResult extends PlatformApiResult<GetDeviceOnlineInfoResponse> {

    List<DeviceOnlineInfo> deviceOnlineInfos;


    public GetDeviceOnlineInfoResult(GetDeviceOnlineInfoResponse response) {
        super(response);
        createBy(response);

    }

    @Override
    public void createBy(GetDeviceOnlineInfoResponse response) {
      // The list exists before the null check, so a null body yields an empty list rather than
      // null.
      deviceOnlineInfos = new ArrayList<>();
      List<GetDeviceOnlineInfoResponse.Body> bodies = response.body;
      if (bodies!=null){
          for(GetDeviceOnlineInfoResponse.Body body : bodies){
            DeviceOnlineInfo deviceOnlineInfo = new DeviceOnlineInfo();
            deviceOnlineInfo.setDeviceId(body.device_id);
            // The online value goes to the setter exactly as received; no lookup or decoding
            // happens here.
            deviceOnlineInfo.setOnlineType(body.online);
            deviceOnlineInfos.add(deviceOnlineInfo);
          }
      }

    }

  public List<DeviceOnlineInfo> getDeviceOnlineInfos() {
    return deviceOnlineInfos;
  }
}
