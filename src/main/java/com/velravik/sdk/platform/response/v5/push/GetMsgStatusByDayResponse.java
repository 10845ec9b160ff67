package com.velravik.sdk.platform.response.v5.push;

import com.velravik.sdk.platform.base.BaseResponse;

public class GetMsgStatusByDayResponse extends BaseResponse {

    public static class Body {
    }
    public Body body;
}
