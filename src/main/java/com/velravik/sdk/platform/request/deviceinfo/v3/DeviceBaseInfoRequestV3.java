/*
 * Builds an unpaged "DeviceInfo" request whose body carries the device ids to look up.
 */
package com.velravik.sdk.platform.request.deviceinfo.v3;

import com.velravik.sdk.platform.base.V3BaseRequest;

import java.util.List;

public class DeviceBaseInfoRequestV3 extends V3BaseRequest {

    private Body body = new Body();

    public DeviceBaseInfoRequestV3(int seq, List<String> deviceIds) {
        super("DeviceInfo", seq);
        body.device_ids = deviceIds;
    }

    @Override
    public boolean verifyParameters() {
        // Rejects a null or empty id list; the individual ids are not checked.
        return body.device_ids != null && !body.device_ids.isEmpty();
    }

    class Body {
        List<String> device_ids;
    }

}
