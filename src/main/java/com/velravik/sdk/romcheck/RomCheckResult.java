/*
 * Converts a firmware check response into one RomCheckEntity per device row, covering both the
 * main firmware and the wifi module. It pushes the list into DeviceCache as soon as the object is
 * constructed.
 */
package com.velravik.sdk.romcheck;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.romupgrade.RomCheckEntity;
import com.velravik.sdk.romupgrade.RomStatus;

import java.util.ArrayList;
import java.util.List;

public class RomCheckResult extends PlatformApiResult<RomCheckResponse> {
    private List<RomCheckEntity> result;

    public RomCheckResult(RomCheckResponse response) {
        super(response);
        this.createBy(response);
    }

    @Override
    public void createBy(RomCheckResponse response) {
        // With a null body the result stays null and DeviceCache is left untouched; an empty body
        // gives an empty list that is still sent to the cache.
        if (response.body != null) {
            result = new ArrayList<>();
            for (RomCheckResponse.Body body : response.body) {
                RomCheckEntity romCheckEntity = new RomCheckEntity();
                romCheckEntity.deviceId = body.device_id;
                // RomStatus.getStatus returns null for codes it does not list, such as 2 or 6, so
                // either status field may be null.
                romCheckEntity.deviceRomStatus = RomStatus.getStatus(body.rom_status);
                romCheckEntity.deviceRomNewVer = body.rom_ver;
                romCheckEntity.deviceRomCurVer = body.rom_cur_ver;
                romCheckEntity.deviceRomTime = body.create_time;
                romCheckEntity.deviceRomChangeLog = body.change_log;
                romCheckEntity.downUrl = body.down_url;
                romCheckEntity.romMd5 = body.rom_md5;
                romCheckEntity.wifiId = body.wifi_device_id;
                romCheckEntity.wifiRomStatus = RomStatus.getStatus(body.wifi_rom_status);
                romCheckEntity.wifiRomNewVer = body.wifi_rom_ver;
                romCheckEntity.wifiRomCurVer = body.wifi_rom_cur_ver;
                romCheckEntity.wifiRomTime = body.wifi_create_time;
                romCheckEntity.wifiRomChangeLog = body.wifi_change_log;
                // Update type 2 on either part sets the flag; for example, rom_update_type 1 with
                // wifi_update_type 2 still sets forceUpdate to true.
                if (body.rom_update_type == 2 || body.wifi_update_type == 2) {
                    //强制更新
                    romCheckEntity.forceUpdate = true;
                } else {
                    romCheckEntity.forceUpdate = false;
                }
                result.add(romCheckEntity);
            }
            DeviceCache.getInstance().updateRomState(result);
        }
    }

    public List<RomCheckEntity> getRomCheckResult() {
        return result;
    }
}
