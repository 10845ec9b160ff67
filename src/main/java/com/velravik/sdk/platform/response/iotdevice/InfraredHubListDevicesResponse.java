/*
 * Extends BaseResponse with a list of Body entries, each holding sub_device_id, sub_device_name
 * and class_code, plus a hubDeviceId string.
 */
package com.velravik.sdk.platform.response.iotdevice;

import java.util.List;

import com.velravik.sdk.platform.base.BaseResponse;

public class InfraredHubListDevicesResponse extends BaseResponse {
    /**
     * Sits beside body rather than inside a Body entry, and is the only camelCase field in this
     * class.
     */
    public String hubDeviceId;
    public List<Body> body;

    public static class Body {
        public String sub_device_id;
        public String sub_device_name;
        public String class_code;
    }
}
