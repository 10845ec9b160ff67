/*
 * Reply to the v4 IPC rom check. Each body entry gives a device id, an integer ROM status, its
 * current and new versions, a time and a change log.
 */
package com.velravik.sdk.romupgrade.ipc;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

public class IpcRomCheckResponse extends BaseResponse {
    public List<Body> body;

    public static class Body {
        public String device_id;
        public int rom_status;
        public String rom_cur_ver;
        public String rom_ver;
        public long create_time;
        public String change_log;
    }
}
