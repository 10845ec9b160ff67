/*
 * Builds a "UserCloudToken" request whose body is an empty object.
 */
package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.platform.base.V3BaseRequest;

/**
 * 获取用户的智能云token
 *
 */
public class GetUserCloudTokenRequest extends V3BaseRequest {

    // 请求消息体
    public Body body = new Body();

    public GetUserCloudTokenRequest(int msg_id) {
        super("UserCloudToken", msg_id);
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }

    private class Body {


    }
}
