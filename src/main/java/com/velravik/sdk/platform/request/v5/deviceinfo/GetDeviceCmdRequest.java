/*
 * Builds a GetDeviceCmd request. The command name and seq go to V5BaseRequest, and the device ID
 * list is placed in the body unchanged.
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

import java.util.List;

public class GetDeviceCmdRequest extends V5BaseRequest {

    Body body;

    public GetDeviceCmdRequest(int seq, List<String> device_ids) {
        super("GetDeviceCmd", seq);

        body = new Body();

        body.device_ids = device_ids;
    }

    class Body {
        List<String> device_ids;
    }
}
