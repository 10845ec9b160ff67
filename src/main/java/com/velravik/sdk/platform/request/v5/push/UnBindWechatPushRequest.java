/*
 * Builds an unbind request for one device id. The command name passed to super is
 * UnbindWechatPush, with a lowercase b, unlike the class name.
 */
package com.velravik.sdk.platform.request.v5.push;

import com.velravik.sdk.platform.base.BaseRequest;

public class UnBindWechatPushRequest extends BaseRequest {
    Body body = new Body();

    public UnBindWechatPushRequest(int seq, String deviceId) {
        super("UnbindWechatPush", seq);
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
