/*
 * Builds a GetDeviceConfig request holding a list of device IDs, stored in the body exactly as the
 * caller passes it, with no copy or check.
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

import java.util.List;

public class GetDeviceConfigRequest extends V5BaseRequest {

    Body body;

    public GetDeviceConfigRequest(int seq, List<String> device_ids) {
        super("GetDeviceConfig", seq);

        body = new Body();

        body.device_ids = device_ids;
    }

    class Body {
        List<String> device_ids;
    }
}
