/*
 * Builds a SetDeviceConfig request that pairs one device ID with a device_config string, both
 * stored in the body without parsing or validation.
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class SetDeviceConfigRequest extends V5BaseRequest {

    Body body;

    public SetDeviceConfigRequest(int seq, String device_id, String device_config) {
        super("SetDeviceConfig", seq);

        body = new Body();

        body.device_id = device_id;
        body.device_config = device_config;
    }

    class Body {
        String device_id;
        String device_config;
    }
}
