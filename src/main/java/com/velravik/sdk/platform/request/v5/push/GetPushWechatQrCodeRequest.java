/*
 * Builds a GetPushWechatQrCode request that carries a single device id. verifyParameters returns
 * true for every instance, so the id is never checked.
 */
package com.velravik.sdk.platform.request.v5.push;

import com.velravik.sdk.platform.base.BaseRequest;

public class GetPushWechatQrCodeRequest extends BaseRequest {
    Body body = new Body();

    public GetPushWechatQrCodeRequest(int seq, String deviceId) {
        super("GetPushWechatQrCode", seq);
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
