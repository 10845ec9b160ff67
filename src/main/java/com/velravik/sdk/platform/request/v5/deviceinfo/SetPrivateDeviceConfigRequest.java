/*
 * Builds a SetPrivateDeviceConfig request with the same device ID and config-string body as
 * SetDeviceConfigRequest. Only the command name given to V5BaseRequest differs.
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class SetPrivateDeviceConfigRequest extends V5BaseRequest {

    Body body;

    public SetPrivateDeviceConfigRequest(int seq, String device_id, String device_config) {
        super("SetPrivateDeviceConfig", seq);

        body = new Body();

        body.device_id = device_id;
        body.device_config = device_config;
    }

    class Body {
        String device_id;
        String device_config;
    }
}
