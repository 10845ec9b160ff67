/*
 * Builds a GetMsgPushSwitch request that holds one device id. verifyParameters returns true
 * unconditionally, so the id is never checked.
 */
package com.velravik.sdk.platform.request.v5.push;

import com.velravik.sdk.platform.base.BaseRequest;

public class GetMsgPushSwitchRequest extends BaseRequest {
    Body body = new Body();

    public GetMsgPushSwitchRequest(int seq, String deviceId) {
        super("GetMsgPushSwitch", seq);
        body.device_id = deviceId;
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }

    class Body {
        String device_id;
    }
}
