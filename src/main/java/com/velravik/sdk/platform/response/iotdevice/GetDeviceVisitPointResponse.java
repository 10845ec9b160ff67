package com.velravik.sdk.platform.response.iotdevice;

import com.velravik.sdk.platform.base.BaseResponse;

public class GetDeviceVisitPointResponse extends BaseResponse {

    public static class Body {
    }
    public Body body;
}
