/*
 * Extends BaseResponse with a list of Body entries, each pairing a device_id with a device_feature
 * string.
 */
package com.velravik.sdk.platform.response.deviceinfo.v3;

import java.util.List;

import com.velravik.sdk.platform.base.BaseResponse;

public class DeviceFeatureResponseV3 extends BaseResponse {
    public List<Body> body;

    public static class Body {
        public String device_id;
        public String device_feature;
    }
}
