/*
 * Builds a V5 "GetDeviceArea" request that stores the caller's device id list by reference in a
 * private body, with no null or empty check.
 */
package com.velravik.sdk.platform.request.device;

import com.velravik.sdk.platform.base.V5BaseRequest;

import java.util.List;

public class GetDeviceAreaRequest extends V5BaseRequest {
    public GetDeviceAreaRequest(int requestId, List<String> devices) {
        super("GetDeviceArea", requestId);
        body.device_ids = devices;
    }

    class Body {
        List<String> device_ids;
    }

    private Body body = new Body();

    @Override
    public boolean verifyParameters() {
        return true;
    }
}
