/*
 * Builds a RomUpdate from a V4 ROM update response. It records the device id and two success
 * flags, one for the ROM update and one for the Wi-Fi update, derived from result codes.
 */
package com.velravik.sdk.platform.result.romupdate;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.entity.v4.RomUpdate;
import com.velravik.sdk.platform.response.romupdate.RomUpdateResponseV4;

public class RomUpdateResultV4 extends PlatformApiResult<RomUpdateResponseV4> {

    private RomUpdate romUpdate;

    public RomUpdateResultV4(RomUpdateResponseV4 originObject) {
        super(originObject);
    }

    @Override
    public void createBy(RomUpdateResponseV4 originObject) {
        // Only the first body element is read; an empty list leaves romUpdate null.
        if (originObject.body == null || originObject.body.isEmpty()) {
            return;
        }
        final RomUpdateResponseV4.Body body = originObject.body.get(0);
        romUpdate = new RomUpdate();
        romUpdate.setDeviceId(body.device_id);
        // A result code of 0 means success, and any other code, such as 1, counts as failure. The
        // Wi-Fi flag below follows the same rule.
        boolean romUpdateSuccess = (body.update_rom_result == 0);
        romUpdate.setRomUpdateSuccess(romUpdateSuccess);
        boolean wifiUpdateSuccess = (body.update_wifi_result == 0);
        romUpdate.setWifiUpdateSuccess(wifiUpdateSuccess);
    }

    public RomUpdate getRomUpdate() {
        return romUpdate;
    }

}
