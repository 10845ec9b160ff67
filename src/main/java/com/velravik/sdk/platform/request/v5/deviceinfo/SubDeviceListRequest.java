/*
 * Builds a HubSubDeviceList request for one hub ID.
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class SubDeviceListRequest extends V5BaseRequest {

    public Body body;

    public SubDeviceListRequest(int seq, String hub_id) {
        // Uses the four-argument superclass constructor with the fixed values 1 and 0xFFFF, which
        // callers cannot change.
        super("HubSubDeviceList", seq, 1, 0xFFFF);
        body = new Body();
        body.hub_id = hub_id;
    }

    public class Body {
        String hub_id;
    }
}
