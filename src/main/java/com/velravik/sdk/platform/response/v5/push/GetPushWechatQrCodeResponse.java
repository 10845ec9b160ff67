/*
 * Wraps one body with a wechat_name and a qr_code_url string.
 */
package com.velravik.sdk.platform.response.v5.push;

import com.velravik.sdk.platform.base.BaseResponse;

public class GetPushWechatQrCodeResponse extends BaseResponse {

    public static class Body {
        public String wechat_name;
        public String qr_code_url;
    }
    public Body body;
}
