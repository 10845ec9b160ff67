/*
 * Builds a "GetFreeService" request for one device id.
 */
package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.platform.base.V3BaseRequest;

/**
 * 功能描述：获取“新用户套餐”或者“预置用户套餐”
 */

public class GetFreeServiceRequest extends V3BaseRequest {

    Body body = new Body();

    /**
     * @param msg_id
     * @param device_id 设备id
     */
    public GetFreeServiceRequest(int msg_id, String device_id) {
        super("GetFreeService", msg_id);

        // The id is not checked, since verifyParameters always returns true.
        body.device_id = device_id;
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }

    class Body {
        String device_id;
    }
}
