/*
 * Builds a GetWechatMsgPushSwitch request that carries one device id. verifyParameters returns
 * true unconditionally, so the id is sent unchecked.
 */
package com.velravik.sdk.platform.request.v5.push;

import com.velravik.sdk.platform.base.BaseRequest;

public class GetWechatMsgPushSwitchRequest extends BaseRequest {
    Body body = new Body();

    public GetWechatMsgPushSwitchRequest(int seq, String deviceId) {
        super("GetWechatMsgPushSwitch", seq);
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
