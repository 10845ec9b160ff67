/*
 * Builds a GetDeviceSharedUser request for a list of device IDs, passing the command name and seq
 * to V5BaseRequest.
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

import java.util.List;

public class GetDeviceSharedUserRequest extends V5BaseRequest {

    Body body;

    public GetDeviceSharedUserRequest(int seq, List<String> device_ids) {
        super("GetDeviceSharedUser", seq);

        body = new Body();

        body.device_ids = device_ids;
    }

    class Body {
        List<String> device_ids;
    }
}
