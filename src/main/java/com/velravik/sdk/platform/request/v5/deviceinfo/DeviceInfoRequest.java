/*
 * Builds a DeviceInfo request. The constructor hands the command name and seq to V5BaseRequest and
 * stores the caller's device ID list, not a copy, in the body.
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

import java.util.List;

public class DeviceInfoRequest extends V5BaseRequest {

    Body body;

    public DeviceInfoRequest(int seq, List<String> device_ids) {
        super("DeviceInfo", seq);

        body = new Body();

        body.device_ids = device_ids;
    }

    class Body {
        List<String> device_ids;
    }
}
