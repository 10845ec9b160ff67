/*
 * Turns each response body entry into a BatteryInfo carrying the device id, battery size and free
 * amount, standby and work power, update time, and a status decoded from the raw code by
 * BatteryInfo.BatteryStatus.getBatteryStatus.
 */
package com.velravik.sdk.platform.result.v5.deviceinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.entity.v5.BatteryInfo;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetDeviceBatteryStatusResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询设备电池信息的返回包装类
 */
public class GetDeviceBatteryStatusResult extends PlatformApiResult<GetDeviceBatteryStatusResponse> {

  private List<BatteryInfo> batteryInfos;

  public GetDeviceBatteryStatusResult(GetDeviceBatteryStatusResponse response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(GetDeviceBatteryStatusResponse response) {
      // The list is created only inside this check, so a null body leaves getBatteryInfos
      // returning null, while an empty body gives an empty list.
      if (response.body!=null){
        List<GetDeviceBatteryStatusResponse.Body> bodies = response.body;
        batteryInfos = new ArrayList<>();
        for (GetDeviceBatteryStatusResponse.Body body : bodies){
          BatteryInfo batteryInfo = new BatteryInfo();
          batteryInfo.setDeviceId(body.device_id);
          batteryInfo.setBatterySize(body.battery_size);
          batteryInfo.setBatteryFree(body.battery_free);
          batteryInfo.setStandbyPower(body.standby_power);
          batteryInfo.setWorkPower(body.work_power);
          batteryInfo.setUpdateTime(body.update_time);
          batteryInfo.setBatteryStatus(BatteryInfo.BatteryStatus.getBatteryStatus(body.status));
          // Entries keep the response order, and repeated device ids stay as separate entries.
          batteryInfos.add(batteryInfo);
        }
      }
    }

    public List<BatteryInfo> getBatteryInfos() {
        return batteryInfos;
    }
}
