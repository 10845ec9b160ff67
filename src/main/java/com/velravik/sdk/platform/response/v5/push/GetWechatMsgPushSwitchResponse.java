/*
 * Wraps one body with an int is_push_msg, the same shape as the general push switch reply.
 */
package com.velravik.sdk.platform.response.v5.push;

import com.velravik.sdk.platform.base.BaseResponse;

public class GetWechatMsgPushSwitchResponse extends BaseResponse {

    public static class Body {
        public int is_push_msg;
    }
    public Body body;
}
