package com.velravik.sdk.platform.request.romupdate;

import android.text.TextUtils;

import com.velravik.sdk.platform.base.V4BaseRequest;

/**
 *
 *
 // rom升级
 req_name:”RomUpdateService”
 seq:0
 version:”1.0”
 user_id:””
 msg_id:””
 service_token:””
 body:
 device_id:””
 update_wifi:0,
 wifi_rom_version:version， //由于是事件升级，version可为空，但update_wifi为1时，乐鑫升级程序会升级乐鑫wifi，测试提供token到乐鑫获取fota认证和升级
 update_rom:0,
 rom_version:version
 */
public class RomUpdateRequestV4 extends V4BaseRequest {

    public Body body = new Body();
    private boolean verifyResult = true;

    public RomUpdateRequestV4(int seqId, String deviceId, boolean isUpdateWifi, String wifiROMVersion,
                              boolean isUpdateROM, String ROMVersion) {
        super("RomUpdateService", seqId);
        // Valid only if deviceId is non-empty and at least one of the two versions is non-empty;
        // the update flags are not taken into account.
        verifyResult = !TextUtils.isEmpty(deviceId) && (!TextUtils.isEmpty(wifiROMVersion)
                || !TextUtils.isEmpty(ROMVersion));
        body.device_id = deviceId;
        body.update_wifi = isUpdateWifi ? 1 : 0;
        // A null version is sent as an empty string. For
        // example, passing null and isUpdateWifi false sends "".
        body.wifi_rom_version = wifiROMVersion == null ? "" : wifiROMVersion;
        body.update_rom = isUpdateROM ? 1 : 0;
        body.rom_version = ROMVersion == null ? "" : ROMVersion;
    }

    @Override
    public boolean verifyParameters() {
        return verifyResult;
    }

    public class Body {
        String device_id;
        int update_wifi;
        String wifi_rom_version;
        int update_rom;
        String rom_version;
    }
}
