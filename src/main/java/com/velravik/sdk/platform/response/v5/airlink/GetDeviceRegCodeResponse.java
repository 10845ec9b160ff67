/*
 * Extends BaseResponse with one Body holding a single reg_code string.
 */
package com.velravik.sdk.platform.response.v5.airlink;

import com.velravik.sdk.platform.base.BaseResponse;

public class GetDeviceRegCodeResponse extends BaseResponse {

    public static class Body {
        public String reg_code;
    }
    public Body body;
}
