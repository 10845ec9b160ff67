/*
 * Collects firmware upgrade state per device from the response into a map keyed by device_id. Each
 * DeviceRomState holds the current and offered versions for both the rom and the wifi_ fields,
 * their creation times, the change log, and two statuses decoded by RomStatus.getType.
 */
package com.velravik.sdk.platform.result.v5.deviceinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.constant.deviceinfo.RomStatus;
import com.velravik.sdk.platform.entity.deviceinfo.DeviceRomState;
import com.velravik.sdk.platform.response.v5.deviceinfo.DeviceRomCheckResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 查询设备升级信息的返回包装类
 */
public class DeviceRomCheckResult extends PlatformApiResult<DeviceRomCheckResponse> {

  Map<String, DeviceRomState> romStateMap;

  public DeviceRomCheckResult(DeviceRomCheckResponse response) {
        super(response);
    createBy(response);
  }

    @Override
    public void createBy(DeviceRomCheckResponse response) {
      // The map exists even when the body is null, so getRomStateMap never returns null; a missing
      // body just gives an empty map.
      romStateMap = new HashMap<>();
      List<DeviceRomCheckResponse.Body> bodies = response.body;
      if (bodies!=null){
        for (DeviceRomCheckResponse.Body body : bodies){
          DeviceRomState romState = new DeviceRomState();
          romState.setDeviceId(body.device_id);
          romState.setChangeLog(body.change_log);
          romState.setCreateTime(body.create_time);
          romState.setCurrentRomVer(body.rom_cur_ver);
          romState.setCurrentWifiRomVer(body.wifi_rom_cur_ver);
          romState.setNewRomVer(body.rom_ver);
          romState.setNewWifiRomVer(body.wifi_rom_ver);
          romState.setRomStatus(RomStatus.getType(body.rom_status));
          romState.setWifiCreateTime(body.wifi_create_time);
          romState.setWifiDeviceId(body.wifi_device_id);
          romState.setWifiromStatus(RomStatus.getType(body.wifi_rom_status));

          // Keyed by device_id, so if two entries share an id the later one replaces the earlier.
          romStateMap.put(body.device_id, romState);
        }
      }
    }

    public Map<String, DeviceRomState> getRomStateMap() {
        return romStateMap;
    }

}
