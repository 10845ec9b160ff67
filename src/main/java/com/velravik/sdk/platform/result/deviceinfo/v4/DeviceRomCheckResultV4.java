/*
 * Builds a map from device id to DeviceRomState out of a ROM check response. Each state carries
 * the main and wifi module versions, both current and newest, plus the change log, times and
 * status. createBy fills the map and getStateMap exposes it.
 */
package com.velravik.sdk.platform.result.deviceinfo.v4;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.constant.deviceinfo.RomStatus;
import com.velravik.sdk.platform.entity.deviceinfo.DeviceRomState;
import com.velravik.sdk.platform.response.deviceinfo.v4.DeviceRomCheckResponseV4;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeviceRomCheckResultV4 extends PlatformApiResult<DeviceRomCheckResponseV4> {

    /**
     * Created together with the object, so it is empty rather than null when the response or its
     * body is missing or empty.
     */
    private Map<String, DeviceRomState> stateMap = new HashMap<>();

    public DeviceRomCheckResultV4(DeviceRomCheckResponseV4 response) {
        super(response);
    }

    /**
     * Returns the live map, not a copy, so changes made by a caller affect this result.
     */
    public Map<String, DeviceRomState> getStateMap() {
        return stateMap;
    }

    @Override
    public void createBy(DeviceRomCheckResponseV4 response) {
        if (response != null) {
            List<DeviceRomCheckResponseV4.Body> body = response.body;
            if (body != null && !body.isEmpty()) {
                for (DeviceRomCheckResponseV4.Body b : body) {
                    DeviceRomState re = new DeviceRomState();
                    re.setDeviceId(b.device_id);
                    re.setWifiDeviceId(b.wifi_device_id);
                    re.setNewRomVer(b.rom_ver);
                    re.setNewWifiRomVer(b.wifi_rom_ver);
                    re.setChangeLog(b.change_log);
                    re.setCreateTime(b.create_time);
                    re.setCurrentRomVer(b.rom_cur_ver);
                    re.setCurrentWifiRomVer(b.wifi_rom_cur_ver);
                    re.setRomStatus(RomStatus.getType(b.rom_status));
                    re.setWifiCreateTime(b.wifi_create_time);
                    re.setWifiromStatus(RomStatus.getType(b.rom_status));
                    // Keyed by device_id, so a repeated id replaces the earlier entry and the last
                    // body element for that id wins.
                    stateMap.put(b.device_id, re);
                }
            }
        }
    }

}
