/*
 * Builds a "GetDeviceFeature" request on the V4 base from a list of device ids.
 */
package com.velravik.sdk.platform.request.deviceinfo.v4;

import com.velravik.sdk.platform.base.V4BaseRequest;

import java.util.List;

/**
 * @hide
 */
public class DeviceFeatureRequestV4 extends V4BaseRequest {
    private Body body = new Body();

    public DeviceFeatureRequestV4(int seq, List<String> deviceIds) {
        super("GetDeviceFeature", seq);
        body.device_ids = deviceIds;
    }

    @Override
    public boolean verifyParameters() {
        // Valid only with at least one id; a null list and an empty list both fail.
        return body.device_ids != null && !body.device_ids.isEmpty();
    }

    class Body {
        List<String> device_ids;
    }
}
