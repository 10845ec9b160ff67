/*
 * Converts each body entry of a ROM check response into a RomCheckInfo, and collects the infos,
 * their device ids and a running count. The accessors return what createBy built. Both lists keep
 * the response order, so index i of getDeviceIds belongs to index i of getRomCheckInfoList.
 */
package com.velravik.sdk.platform.result.romupdate;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.entity.romupdate.RomCheckInfo;
import com.velravik.sdk.platform.response.romupdate.CheckDeviceRomResponse;

import java.util.ArrayList;
import java.util.List;

public class CheckDeviceRomVersionResult extends PlatformApiResult<CheckDeviceRomResponse> {

    private List<RomCheckInfo> list;
    private List<String> deviceIds;
    /**
     * Counts the entries added, so it matches the size of both lists.
     */
    private int total;

    public CheckDeviceRomVersionResult(CheckDeviceRomResponse originObject) {
        super(originObject);
    }

    public List<RomCheckInfo> getRomCheckInfoList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public List<String> getDeviceIds() {
        return deviceIds;
    }

    @Override
    public void createBy(CheckDeviceRomResponse originObject) {
        // The lists are created only on the first call, so a second createBy call appends to them
        // and keeps adding to total.
        if (list == null) {
            list = new ArrayList<>();
            deviceIds = new ArrayList<>();
        }
        for (CheckDeviceRomResponse.Body body : originObject.body) {
            RomCheckInfo info = new RomCheckInfo();
            info.setChangeLog(body.change_log);
            info.setCreateTime(body.create_time);
            info.setCurrentRomVersion(body.rom_cur_ver);
            info.setDeviceId(body.device_id);
            info.setDownloadUrl(body.down_url);
            info.setFileMd5(body.rom_md5);
            // rom_status 1 marks an available update; any other value, such as 0 or 2, sets
            // hasUpdate to false.
            info.setHasUpdate(body.rom_status == 1);
            info.setNewestRomVersion(body.rom_ver);
            list.add(info);
            deviceIds.add(body.device_id);
            total++;
        }
    }
}
