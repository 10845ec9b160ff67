/*
 * Builds a paged "DeviceCheckIsAdded" request on the V4 base, with the same body and checks as the
 * V3 request of the same name.
 */
package com.velravik.sdk.platform.request.deviceinfo.v4;

import com.velravik.sdk.platform.base.V4BaseRequest;

import java.util.List;

public class DeviceAddedOnlineRequestV4 extends V4BaseRequest{
    private DeviceAddedOnlineRequestV4.Body body = new DeviceAddedOnlineRequestV4.Body();

    public DeviceAddedOnlineRequestV4(int seq, List<String> deviceIds, int page, int pageSize) {
        super("DeviceCheckIsAdded", seq, page, pageSize);
        body.device_ids = deviceIds;
    }

    @Override
    public boolean verifyParameters() {
        // Needs a non-empty id list and page and page_size of 1 or more; size 0 fails even with a
        // valid list.
        return body.device_ids != null && !body.device_ids.isEmpty() && page >= 1 && page_size >= 1;
    }

    class Body {
        List<String> device_ids;
    }
}
