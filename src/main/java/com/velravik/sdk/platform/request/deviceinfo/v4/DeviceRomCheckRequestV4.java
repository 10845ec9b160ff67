/*
 * Builds a "DeviceRomCheck" request on the V4 base carrying a list of device ids.
 */
package com.velravik.sdk.platform.request.deviceinfo.v4;

import com.velravik.sdk.platform.base.V4BaseRequest;

import java.util.List;

public class DeviceRomCheckRequestV4 extends V4BaseRequest {
    private Body body = new Body();

    public DeviceRomCheckRequestV4(int seq, List<String> deviceIds) {
        super("DeviceRomCheck", seq);
        body.device_ids = deviceIds;
    }

    @Override
    public boolean verifyParameters() {
        // Accepts every input, including a null or empty id list.
        return true;
    }

    class Body {
        public List<String> device_ids;
    }
}
