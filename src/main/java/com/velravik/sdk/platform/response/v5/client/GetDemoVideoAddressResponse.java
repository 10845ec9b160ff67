/*
 * Extends BaseResponse with one Body holding a single video_address string.
 */
package com.velravik.sdk.platform.response.v5.client;

import com.velravik.sdk.platform.base.BaseResponse;

public class GetDemoVideoAddressResponse extends BaseResponse {
    public Body body;

    public static class Body {
        public String video_address;
    }
}
