/*
 * Builds a "UserDeviceCloudToken" request whose body is an empty object with no fields.
 */
package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.platform.base.V3BaseRequest;

/**
 * 获取用户设备的智能云token
 *
 */
public class GetUserDeviceCloudTokenRequest extends V3BaseRequest {

    // 请求消息体
    public Body body = new Body();

    public GetUserDeviceCloudTokenRequest(int msg_id) {
        super("UserDeviceCloudToken", msg_id);
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }

    private class Body {


    }
}
