/*
 * Extends BaseResponse with a list of Body entries that hold every field of
 * DeviceRomCheckResponseV4.Body plus the int wifi_rom_status, so the device and wifi parts each
 * carry a status.
 */
package com.velravik.sdk.platform.response.v5.deviceinfo;

import java.util.List;

import com.velravik.sdk.platform.base.BaseResponse;

public class DeviceRomCheckResponse extends BaseResponse {
    public List<Body> body;

    public static class Body {
        public String device_id;
        public String change_log;
        public long create_time;
        public String rom_cur_ver;
        public String wifi_rom_cur_ver;
        public String rom_ver;
        public String wifi_rom_ver;
        public int rom_status;
        public long wifi_create_time;
        public String wifi_device_id;
        public int wifi_rom_status;
    }
}
