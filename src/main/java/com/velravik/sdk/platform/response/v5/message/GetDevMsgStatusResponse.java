package com.velravik.sdk.platform.response.v5.message;

import com.velravik.sdk.platform.base.BaseResponse;

public class GetDevMsgStatusResponse extends BaseResponse {

    public static class Body {
    }
    public Body body;

    public static class StatusInfo {
    }
}
