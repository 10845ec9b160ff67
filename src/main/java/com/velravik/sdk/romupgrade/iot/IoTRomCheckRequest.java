/*
 * Builds a firmware check request for IoT devices on the V4 request base; unlike RomCheckRequest,
 * it always uses the "DeviceRomCheck" command and has no HOTA variant.
 */
package com.velravik.sdk.romupgrade.iot;

import com.velravik.sdk.platform.base.V4BaseRequest;

import java.util.List;

public class IoTRomCheckRequest extends V4BaseRequest {
    public Body body;

    public IoTRomCheckRequest(int seq, List<String> deviceIds) {
        super("DeviceRomCheck", seq);
        this.body = new Body();
        body.device_ids = deviceIds;
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }

    public class Body {
        List<String> device_ids;
    }
}
