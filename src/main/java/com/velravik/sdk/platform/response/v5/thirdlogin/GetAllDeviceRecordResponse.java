/*
 * Lists records pairing a terminal_device_id with its terminal_device_name.
 */
package com.velravik.sdk.platform.response.v5.thirdlogin;

import com.velravik.sdk.platform.base.BaseResponse;
import java.util.List;

public class GetAllDeviceRecordResponse extends BaseResponse {
    public List<Body> body;

    public static class Body {
        public String terminal_device_id;
        public String terminal_device_name;
    }
}
