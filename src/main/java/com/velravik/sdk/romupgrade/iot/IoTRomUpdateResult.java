/*
 * Reads the platform's reply to a RomUpdate command: the device id, and for the wifi and the main
 * firmware, whether each result code was 0.
 */
package com.velravik.sdk.romupgrade.iot;

import com.velravik.sdk.platform.base.PlatformApiResult;

public class IoTRomUpdateResult extends PlatformApiResult<IoTRomUpdateResponse> {
    private String deviceId;
    private boolean sendWifiUpdateStatus;
    private boolean sendRomUpdateStatus;

    public IoTRomUpdateResult(IoTRomUpdateResponse response) {
        super(response);
        this.createBy(response);
    }

    @Override
    public void createBy(IoTRomUpdateResponse response) {
        // Unlike the check results, body is read without a null test, so it must be present; a
        // result code of 0 gives true and any other value gives false.
        deviceId = response.body.device_id;
        sendWifiUpdateStatus = response.body.update_wfi_result == 0;
        sendRomUpdateStatus = response.body.update_rom_result == 0;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public boolean getWifiUpdateSendStatus() {
        return sendWifiUpdateStatus;
    }

    public boolean getRomUpdateSendStatus() {
        return sendRomUpdateStatus;
    }
}
