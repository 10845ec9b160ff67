/*
 * Lists an int push_duration for each device_id.
 */
package com.velravik.sdk.platform.response.v5.push;

import java.util.List;

import com.velravik.sdk.platform.base.BaseResponse;

public class GetPushDurationResponse extends BaseResponse {
    public List<Body> body;

    public static class Body {
        public String device_id;
        public int push_duration;
    }
}
