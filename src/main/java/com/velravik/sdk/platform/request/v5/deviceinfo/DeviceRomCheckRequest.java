/*
 * Builds a DeviceRomCheck request carrying a list of device IDs. The list reference is stored as
 * given, so null or empty lists pass through unchecked.
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

import java.util.List;

public class DeviceRomCheckRequest extends V5BaseRequest {

    Body body;

    public DeviceRomCheckRequest(int seq, List<String> device_ids) {
        super("DeviceRomCheck", seq);

        body = new Body();

        body.device_ids = device_ids;
    }

    class Body {
        List<String> device_ids;
    }
}
