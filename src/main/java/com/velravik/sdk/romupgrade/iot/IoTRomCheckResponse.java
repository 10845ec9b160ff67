/*
 * Reply to the v4 IoT rom check. Each body entry gives a device's ROM status, new and current
 * versions, time and change log. The same fields are given for the Wi-Fi module it names, but
 * there is no download URL, MD5 or update type.
 */
package com.velravik.sdk.romupgrade.iot;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

public class IoTRomCheckResponse extends BaseResponse {
    public List<Body> body;

    public static class Body {
        public String device_id;
        public int rom_status;
        public String rom_ver;
        public String rom_cur_ver;
        public long create_time;
        public String change_log;
        public String wifi_device_id;
        public int wifi_rom_status;
        public String wifi_rom_ver;
        public String wifi_rom_cur_ver;
        public long wifi_create_time;
        public String wifi_change_log;
    }
}
