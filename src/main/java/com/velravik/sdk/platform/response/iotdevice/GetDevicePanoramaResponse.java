/*
 * Extends BaseResponse with one Body holding a single url string.
 */
package com.velravik.sdk.platform.response.iotdevice;

import com.velravik.sdk.platform.base.BaseResponse;

public class GetDevicePanoramaResponse extends BaseResponse {

    public static class Body {
        public String url;
    }
    public Body body;
}
