/*
 * Extends BaseResponse with a list pairing each device_id with a boolean is_nil, which reads as
 * false when never assigned.
 */
package com.velravik.sdk.platform.response.v5.deviceinfo;

import java.util.List;

import com.velravik.sdk.platform.base.BaseResponse;

public class CheckUserDevPwdNilResponse extends BaseResponse {
    public List<Body> body;

    public static class Body {
        public String device_id;
        public boolean is_nil;
    }
}
