/*
 * Builds a V5 "UserDeviceDetailInfo" request for one device id; with no verifyParameters override,
 * the inherited one applies.
 */
package com.velravik.sdk.platform.request.device;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class UserDeviceDetailInfoRequest extends V5BaseRequest {
    public UserDeviceDetailInfoRequest(int requestId, String device_id) {
        super("UserDeviceDetailInfo", requestId);
        body.device_id = device_id;
    }

    class Body {
        String device_id;
    }

    Body body = new Body();
}
