package com.velravik.sdk.platform.response.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseResponse;

public class PlugGetDeviceInfoResponse extends BaseResponse {

    public static class Body {
    }
    public Body body;

    public static class PlugDeviceInfo {
    }
}
