/*
 * Builds a CheckBindWechatPush request that carries one device id in a nested body.
 * verifyParameters accepts every instance, even one with a null id.
 */
package com.velravik.sdk.platform.request.v5.push;

import com.velravik.sdk.platform.base.BaseRequest;

public class CheckBindWechatPushRequest extends BaseRequest {
    Body body = new Body();

    public CheckBindWechatPushRequest(int seq, String deviceId) {
        super("CheckBindWechatPush", seq);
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
