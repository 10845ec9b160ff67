/*
 * Extends BaseResponse with a list of Body entries holding ROM data for each device_id: rom_ver
 * and rom_cur_ver, change_log, down_url, rom_md5, a long create_time and the int rom_status.
 */
package com.velravik.sdk.platform.response.romupdate;

import java.util.List;

import com.velravik.sdk.platform.base.BaseResponse;

public class CheckDeviceRomResponse extends BaseResponse {
    public List<Body> body;

    public static class Body {
        public String change_log;
        public long create_time;
        public String rom_cur_ver;
        public String device_id;
        public String down_url;
        public String rom_md5;
        public int rom_status;
        public String rom_ver;
    }
}
