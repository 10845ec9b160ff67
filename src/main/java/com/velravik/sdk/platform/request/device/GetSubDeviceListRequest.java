/*
 * Builds a V5 "HubSubDeviceList" request for one hub id, always passing page 1 and page size 65535
 * to the base instead of taking paging from the caller.
 */
package com.velravik.sdk.platform.request.device;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class GetSubDeviceListRequest extends V5BaseRequest {

    public GetSubDeviceListRequest(int requestId, String h_device_id) {
        super("HubSubDeviceList", requestId,1,65535);
        body.hub_id = h_device_id;
    }

    public class Body {
        String hub_id;
    }

    public Body body = new Body();

    @Override
    public boolean verifyParameters() {
        return true;
    }
}
