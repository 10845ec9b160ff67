/*
 * Builds an unpaged "DeviceInfo" request on the V4 base, carrying the device ids in its body.
 */
package com.velravik.sdk.platform.request.deviceinfo.v4;

import com.velravik.sdk.platform.base.V4BaseRequest;

import java.util.List;

public class DeviceBaseInfoRequestV4 extends V4BaseRequest{

    private Body body = new Body();

    public DeviceBaseInfoRequestV4(int seq, List<String> deviceIds) {
        super("DeviceInfo", seq);
        body.device_ids = deviceIds;
    }

    @Override
    public boolean verifyParameters() {
        // A null or empty id list fails; the individual ids are not checked.
        return body.device_ids != null && !body.device_ids.isEmpty();
    }

    class Body {
        List<String> device_ids;
    }

}
