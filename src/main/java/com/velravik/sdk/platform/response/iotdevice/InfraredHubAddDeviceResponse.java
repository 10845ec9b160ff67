/*
 * Extends BaseResponse with one Body holding the sub_device_id string.
 */
package com.velravik.sdk.platform.response.iotdevice;

import com.velravik.sdk.platform.base.BaseResponse;

public class InfraredHubAddDeviceResponse extends BaseResponse {

    public static class Body {
        public String sub_device_id;
    }
    public Body body;
}
