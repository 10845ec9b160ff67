package com.velravik.sdk.platform.response.deviceinfo.v3;

import com.velravik.sdk.platform.base.BaseResponse;

public class DeviceFeatureResponseV3 extends BaseResponse {
    public Body body;

    public static class Body {
        public String device_id;
        public String device_feature;
    }
}
