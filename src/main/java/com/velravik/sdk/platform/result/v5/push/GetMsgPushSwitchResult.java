/*
 * Turns the integer push switch flag in the response body into a boolean that isPushMsg returns.
 */
package com.velravik.sdk.platform.result.v5.push;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.push.GetMsgPushSwitchResponse;

/**
 * @hide
 */
public class GetMsgPushSwitchResult extends PlatformApiResult<GetMsgPushSwitchResponse> {

    boolean pushMsg;

    public GetMsgPushSwitchResult(GetMsgPushSwitchResponse response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(GetMsgPushSwitchResponse response) {
        if (response != null && response.body != null) {
            // Only 1 means on; 0 or any other value, and a missing body, leave it false.
            this.pushMsg = response.body.is_push_msg == 1;
        }
    }

    public boolean isPushMsg() {
        return pushMsg;
    }
}
