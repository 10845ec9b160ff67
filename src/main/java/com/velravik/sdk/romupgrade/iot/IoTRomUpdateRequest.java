/*
 * Builds the "RomUpdate" command that asks one device to update its wifi firmware, its main
 * firmware or both. Each choice is encoded as 1 or 0, and a null version is never sent.
 */
package com.velravik.sdk.romupgrade.iot;

import com.velravik.sdk.platform.base.V4BaseRequest;

public class IoTRomUpdateRequest extends V4BaseRequest {
    public Body body;

    public IoTRomUpdateRequest(int seq, String deviceId, boolean updateWifi, String wifiRomVersion, boolean updateRom, String romVersion) {
        super("RomUpdate", seq);
        this.body = new Body();
        body.device_id = deviceId;
        body.update_wifi = (updateWifi ? 1 : 0);
        // A null version becomes an empty string; for example, updateWifi false with
        // wifiRomVersion null sends update_wifi 0 and an empty wifi_rom_version.
        wifiRomVersion = wifiRomVersion == null ? "" : wifiRomVersion;
        body.wifi_rom_version = wifiRomVersion;
        body.update_rom = (updateRom ? 1 : 0);
        romVersion = romVersion == null ? "" : romVersion;
        body.rom_version = romVersion;
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }

    public class Body {
        public String device_id;
        public int update_wifi;
        public String wifi_rom_version;
        public int update_rom;
        public String rom_version;
    }
}
