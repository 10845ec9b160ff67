/*
 * Extends BaseResponse with one Body whose use_platform field is a plain int array.
 */
package com.velravik.sdk.platform.response.push;

import com.velravik.sdk.platform.base.BaseResponse;

public class SelectPushPlatformResponse extends BaseResponse {

    public static class Body {
        public int[] use_platform;
    }
    public Body body;
}
