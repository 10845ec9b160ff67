/*
 * Builds a GetPrivateDeviceConfig request with the same list-of-device-IDs body as
 * GetDeviceConfigRequest. Only the command name given to V5BaseRequest differs.
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

import java.util.List;

public class GetPrivateDeviceConfigRequest extends V5BaseRequest {

    Body body;

    public GetPrivateDeviceConfigRequest(int seq, List<String> device_ids) {
        super("GetPrivateDeviceConfig", seq);

        body = new Body();

        body.device_ids = device_ids;
    }

    class Body {
        List<String> device_ids;
    }
}
