/*
 * Wraps one body with a boolean binded flag and a wechat_name string.
 */
package com.velravik.sdk.platform.response.v5.push;

import com.velravik.sdk.platform.base.BaseResponse;

public class CheckBindWechatPushResponse extends BaseResponse {

    public static class Body {
        public boolean binded;
        public String wechat_name;
    }
    public Body body;
}
