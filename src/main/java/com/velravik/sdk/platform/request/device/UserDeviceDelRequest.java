/*
 * Builds a V3 "UserDeviceDel" request whose body holds only the given device id; verifyParameters
 * returns true whatever the id is, null included.
 */
package com.velravik.sdk.platform.request.device;

import com.velravik.sdk.platform.base.V3BaseRequest;

/**
 * <pre>
 *         desc : 删除设备
 * </pre>
 */

public class UserDeviceDelRequest extends V3BaseRequest {
    public UserDeviceDelRequest(int requestId, String device_id) {
        super("UserDeviceDel", requestId);
        body.device_id = device_id;
    }

    private class Body{
        public String device_id;
    }

    public Body body = new Body();

    @Override
    public boolean verifyParameters() {
        return true;
    }
}
