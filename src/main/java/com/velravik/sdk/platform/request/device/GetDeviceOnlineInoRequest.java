/*
 * Builds a V5 "GetDeviceOnlineInfo" request holding the given device id list by reference, so
 * later changes to that list show in the body; null or empty lists are not checked.
 */
package com.velravik.sdk.platform.request.device;

import com.velravik.sdk.platform.base.V5BaseRequest;

import java.util.List;

public class GetDeviceOnlineInoRequest extends V5BaseRequest {
    public GetDeviceOnlineInoRequest(int requestId, List<String> device_ids) {
        super("GetDeviceOnlineInfo", requestId);
        body.device_ids = device_ids;
    }

    class Body{
        public List<String> device_ids;
    }

    private Body body = new Body();

    @Override
    public boolean verifyParameters() {
        return true;
    }
}
