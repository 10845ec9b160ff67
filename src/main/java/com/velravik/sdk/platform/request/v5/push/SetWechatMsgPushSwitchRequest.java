/*
 * Builds a SetWechatMsgPushSwitch request that pairs a device id with a push flag, sent as 1 for
 * true and 0 for false.
 */
package com.velravik.sdk.platform.request.v5.push;

import com.velravik.sdk.platform.base.BaseRequest;

public class SetWechatMsgPushSwitchRequest extends BaseRequest {
    Body body = new Body();

    public SetWechatMsgPushSwitchRequest(int seq, String deviceId, boolean isPush) {
        super("SetWechatMsgPushSwitch", seq);
        body.device_id = deviceId;
        body.is_push_msg = isPush ? 1 : 0;
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }

    class Body {
        String device_id;
        int is_push_msg;
    }
}
