/*
 * Extends BaseResponse with one Body pairing a serial_data string with a check_code string.
 */
package com.velravik.sdk.platform.response.v5.airlink;

import com.velravik.sdk.platform.base.BaseResponse;

public class GetSerialWifiInfoResponse extends BaseResponse {

    public static class Body {
        public String serial_data;
        public String check_code;
    }
    public Body body;
}
