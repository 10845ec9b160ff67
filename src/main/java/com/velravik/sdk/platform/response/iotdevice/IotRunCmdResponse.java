package com.velravik.sdk.platform.response.iotdevice;

import java.util.List;

import com.velravik.sdk.platform.base.BaseResponse;

public class IotRunCmdResponse extends BaseResponse {

    public static class Body {
    }
    public List<Body> body;
}
