package com.velravik.sdk.platform.response.v5.airlink;

import com.velravik.sdk.platform.base.BaseResponse;

public class GetWifiDevicesResponse extends BaseResponse {

    public static class Body {
    }
    public Body body;
}
