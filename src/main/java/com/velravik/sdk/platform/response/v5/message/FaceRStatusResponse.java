/*
 * Returns a list pairing each device_id with its facer_status, held as a string rather than an
 * int.
 */
package com.velravik.sdk.platform.response.v5.message;

import java.util.List;

import com.velravik.sdk.platform.base.BaseResponse;

public class FaceRStatusResponse extends BaseResponse {
    public List<Body> body;

    public static class Body {
        public String device_id;
        public String facer_status;
    }
}
