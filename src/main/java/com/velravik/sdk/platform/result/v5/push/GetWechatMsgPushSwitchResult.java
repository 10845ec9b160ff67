/*
 * Turns the WeChat push switch flag in the response body into a boolean for isPushMsg.
 */
package com.velravik.sdk.platform.result.v5.push;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.push.GetWechatMsgPushSwitchResponse;

/**
 * @hide
 */
public class GetWechatMsgPushSwitchResult extends PlatformApiResult<GetWechatMsgPushSwitchResponse> {

    boolean pushMsg;

    public GetWechatMsgPushSwitchResult(GetWechatMsgPushSwitchResponse response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(GetWechatMsgPushSwitchResponse response) {
        if (response != null && response.body != null) {
            // Only 1 means on; any other value, a null response or a null body leaves pushMsg
            // false.
            this.pushMsg = response.body.is_push_msg == 1;
        }
    }

    public boolean isPushMsg() {
        return pushMsg;
    }
}
