/*
 * Extends BaseResponse with a list of Body entries that hold fields in pairs, one for the device
 * and one with a wifi_ prefix: ids, rom versions, current versions and long create times, plus
 * change_log and the int rom_status.
 */
package com.velravik.sdk.platform.response.deviceinfo.v4;

import java.util.List;

import com.velravik.sdk.platform.base.BaseResponse;

public class DeviceRomCheckResponseV4 extends BaseResponse {
    public List<Body> body;

    public static class Body {
        public String device_id;
        public String wifi_device_id;
        public String rom_ver;
        public String wifi_rom_ver;
        public String change_log;
        public long create_time;
        public String rom_cur_ver;
        public String wifi_rom_cur_ver;
        public int rom_status;
        public long wifi_create_time;
    }
}
