/*
 * Builds a V3 request under the action "UserDeviceShareDel" carrying only the device id, which is
 * passed through without any check on null or empty input.
 */
package com.velravik.sdk.platform.request.device;

import com.velravik.sdk.platform.base.V3BaseRequest;

public class UserDeleteSharedDevRequest extends V3BaseRequest {
    public UserDeleteSharedDevRequest(int requestId, String device_id) {
        super("UserDeviceShareDel", requestId);
        body.device_id = device_id;
    }

    class Body{
        String device_id;
    }

    public Body body = new Body();

    @Override
    public boolean verifyParameters() {
        return true;
    }
}
