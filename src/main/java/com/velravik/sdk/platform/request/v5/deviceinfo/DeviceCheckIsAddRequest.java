/*
 * Builds a DeviceCheckIsAdded request for a list of device IDs. Unlike most requests here, it
 * passes caller-chosen version and sub_version to V5BaseRequest.
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

import java.util.List;

public class DeviceCheckIsAddRequest extends V5BaseRequest {
    private Body body = new Body();
    public DeviceCheckIsAddRequest(int seq, List<String> device_ids, int version, int sub_version) {
        super("DeviceCheckIsAdded", seq, version, sub_version);
        body.device_ids = device_ids;
    }

    class Body {
        List<String> device_ids;
    }
}
