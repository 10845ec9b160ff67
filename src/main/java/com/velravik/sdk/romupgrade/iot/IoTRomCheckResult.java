/*
 * Converts an IoT firmware check response into RomCheckEntity rows for the main firmware and the
 * wifi module, then stores the list in DeviceCache during construction.
 */
package com.velravik.sdk.romupgrade.iot;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.romupgrade.RomCheckEntity;
import com.velravik.sdk.romupgrade.RomStatus;

import java.util.ArrayList;
import java.util.List;

public class IoTRomCheckResult extends PlatformApiResult<IoTRomCheckResponse> {
    private List<RomCheckEntity> result;

    public IoTRomCheckResult(IoTRomCheckResponse response) {
        super(response);
        this.createBy(response);
    }

    @Override
    public void createBy(IoTRomCheckResponse response) {
        // A null body leaves the result null and skips the cache update.
        if (response.body != null) {
            result = new ArrayList<>();
            for (IoTRomCheckResponse.Body body : response.body) {
                RomCheckEntity romCheckEntity = new RomCheckEntity();
                romCheckEntity.deviceId = body.device_id;
                // Unknown status codes map to null through RomStatus.getStatus.
                romCheckEntity.deviceRomStatus = RomStatus.getStatus(body.rom_status);
                romCheckEntity.deviceRomNewVer = body.rom_ver;
                romCheckEntity.deviceRomCurVer = body.rom_cur_ver;
                romCheckEntity.deviceRomTime = body.create_time;
                romCheckEntity.deviceRomChangeLog = body.change_log;
                romCheckEntity.wifiId = body.wifi_device_id;
                romCheckEntity.wifiRomStatus = RomStatus.getStatus(body.wifi_rom_status);
                romCheckEntity.wifiRomNewVer = body.wifi_rom_ver;
                romCheckEntity.wifiRomCurVer = body.wifi_rom_cur_ver;
                romCheckEntity.wifiRomTime = body.wifi_create_time;
                // Unlike RomCheckResult, this path does not set the download URL, MD5 or
                // forceUpdate, so these entities carry whatever RomCheckEntity holds by default.
                romCheckEntity.wifiRomChangeLog = body.wifi_change_log;
                result.add(romCheckEntity);
            }
            DeviceCache.getInstance().updateRomState(result);
        }
    }

    /**
     * Returns null when the response had no body.
     */
    public List<RomCheckEntity> getRomCheckResult() {
        return result;
    }
}
