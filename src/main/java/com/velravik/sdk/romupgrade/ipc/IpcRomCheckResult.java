/*
 * Turns an IpcRomCheck response into a list of RomCheckEntity objects, one per body entry, and
 * hands that list to DeviceCache before exposing it through getResult. The constructor runs
 * createBy itself right after the base constructor, so the list is ready as soon as the object
 * exists.
 */
package com.velravik.sdk.romupgrade.ipc;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.romupgrade.RomCheckEntity;
import com.velravik.sdk.romupgrade.RomStatus;

import java.util.ArrayList;
import java.util.List;

public class IpcRomCheckResult extends PlatformApiResult<IpcRomCheckResponse> {
    public IpcRomCheckResult(IpcRomCheckResponse response) {
        super(response);
        createBy(response);
    }

    private List<RomCheckEntity> infoList;

    @Override
    public void createBy(IpcRomCheckResponse response) {
        // With a null body nothing is built or cached and getResult returns null; an empty body
        // yields an empty list that is still passed to the cache.
        if (response.body != null) {
            infoList = new ArrayList<>();
            for (IpcRomCheckResponse.Body bodyResponse : response.body) {
                RomCheckEntity romCheckEntity = new RomCheckEntity();
                romCheckEntity.deviceId = bodyResponse.device_id;
                romCheckEntity.deviceRomStatus = RomStatus.getStatus(bodyResponse.rom_status);
                romCheckEntity.deviceRomCurVer = bodyResponse.rom_cur_ver;
                romCheckEntity.deviceRomNewVer = bodyResponse.rom_ver;
                romCheckEntity.deviceRomTime = bodyResponse.create_time;
                romCheckEntity.deviceRomChangeLog = bodyResponse.change_log;
                infoList.add(romCheckEntity);
            }
            //检测到新固件存在更新到本地设备缓存
            DeviceCache.getInstance().updateRomState(infoList);
        }

    }


    public List<RomCheckEntity> getResult() {
        return infoList;
    }
}
