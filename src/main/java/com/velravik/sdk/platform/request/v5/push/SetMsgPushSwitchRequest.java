/*
 * Builds a SetMsgPushSwitch request that pairs a device id with a push flag. verifyParameters
 * accepts every instance.
 */
package com.velravik.sdk.platform.request.v5.push;

import com.velravik.sdk.platform.base.BaseRequest;

public class SetMsgPushSwitchRequest extends BaseRequest {
    Body body = new Body();

    public SetMsgPushSwitchRequest(int seq, String deviceId, boolean isPush) {
        super("SetMsgPushSwitch", seq);
        body.device_id = deviceId;
        // The boolean is sent as an integer, 1 for true and 0 for false.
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
