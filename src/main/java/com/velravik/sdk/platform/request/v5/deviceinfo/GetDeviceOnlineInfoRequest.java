/*
 * Builds a GetDeviceOnlineInfo request whose only parameter besides seq is the list of device IDs,
 * stored by reference in the body.
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

import java.util.List;

public class GetDeviceOnlineInfoRequest extends V5BaseRequest {

    Body body;

    public GetDeviceOnlineInfoRequest(int seq, List<String> device_ids) {
        super("GetDeviceOnlineInfo", seq);

        body = new Body();

        body.device_ids = device_ids;
    }

    class Body {
        List<String> device_ids;
    }
}
