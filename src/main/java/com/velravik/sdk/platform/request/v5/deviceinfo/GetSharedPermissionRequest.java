/*
 * Builds a GetSharedPermission request that holds an integer type alongside a list of device IDs.
 * The type is passed through with no range check.
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

import java.util.List;

public class GetSharedPermissionRequest extends V5BaseRequest {

    Body body;

    public GetSharedPermissionRequest(int seq, int type, List<String> device_ids) {
        super("GetSharedPermission", seq);

        body = new Body();

        body.type = type;
        body.device_ids = device_ids;
    }

    class Body {
        int type;
        List<String> device_ids;
    }
}
