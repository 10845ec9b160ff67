/*
 * Wraps one body whose only field is the qr_code string.
 */
package com.velravik.sdk.platform.response.v5.userinfo;

import com.velravik.sdk.platform.base.BaseResponse;

public class GetUserQrCodeResponse extends BaseResponse {
    public Body body;

    public static class Body {
        public String qr_code;
    }
}
