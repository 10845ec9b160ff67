/*
 * Extends BaseResponse with a list of Body entries, each pairing a device_id with two int results,
 * update_rom_result and update_wifi_result.
 */
package com.velravik.sdk.platform.response.romupdate;

import java.util.List;

import com.velravik.sdk.platform.base.BaseResponse;

public class RomUpdateResponseV4 extends BaseResponse {
    public List<Body> body;

    public static class Body {
        public String device_id;
        public int update_rom_result;
        public int update_wifi_result;
    }
}
