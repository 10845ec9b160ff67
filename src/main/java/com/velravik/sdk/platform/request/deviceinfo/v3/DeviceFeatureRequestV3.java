/*
 * Builds a "GetDeviceFeature" request whose body holds the device ids to query.
 */
package com.velravik.sdk.platform.request.deviceinfo.v3;

import com.velravik.sdk.platform.base.V3BaseRequest;

import java.util.List;

/**
 * @hide
 */
public class DeviceFeatureRequestV3 extends V3BaseRequest {
    private Body body = new Body();

    public DeviceFeatureRequestV3(int seq, List<String> deviceIds) {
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
