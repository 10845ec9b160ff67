/*
 * Lists each device's online state as an int, keyed by device_id, one entry per device.
 */
package com.velravik.sdk.platform.response.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseResponse;
import java.util.List;

public class GetDeviceOnlineInfoResponse extends BaseResponse {
    public List<Body> body;

    public static class Body {
        public String device_id;
        public int online;
    }
}
