/*
 * Builds a V3 "UserDeviceEdit" request that pairs a device id with a new like_name value, both
 * copied verbatim into the body without checks.
 */
package com.velravik.sdk.platform.request.device;

import com.velravik.sdk.platform.base.V3BaseRequest;

public class UserDeviceEditRequest extends V3BaseRequest{
    public UserDeviceEditRequest(int requestId,String device_id,String like_name) {
        super("UserDeviceEdit", requestId);
        body.like_name = like_name;
        body.device_id = device_id;
    }

    private class Body{
        public String like_name;
        public String device_id;
    }

    public Body body = new Body();

    @Override
    public boolean verifyParameters() {
        return true;
    }
}
