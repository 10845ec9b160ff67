/*
 * Builds a paged "DeviceCheckIsAdded" request whose body carries a list of device ids.
 */
package com.velravik.sdk.platform.request.deviceinfo.v3;

import com.velravik.sdk.platform.base.V3BaseRequest;

import java.util.List;

public class DeviceAddedOnlineRequestV3 extends V3BaseRequest {
    private Body body = new Body();

    public DeviceAddedOnlineRequestV3(int seq, List<String> deviceIds, int page, int pageSize) {
        super("DeviceCheckIsAdded", seq, page, pageSize);
        body.device_ids = deviceIds;
    }

    @Override
    public boolean verifyParameters() {
        // Fails for a null or empty id list, or when page or page_size is below 1; page 1 with
        // size 20 passes, page 0 fails.
        return body.device_ids != null && !body.device_ids.isEmpty() && page >= 1 && page_size >= 1;
    }

    class Body {
        List<String> device_ids;
    }
}
