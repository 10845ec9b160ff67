/*
 * Builds a "UserDeviceDetailInfo" request for a single device id.
 */
package com.velravik.sdk.platform.request.deviceinfo.v3;

import android.text.TextUtils;

import com.velravik.sdk.platform.base.V3BaseRequest;

/**
 * @hide
 */
public class DeviceDetailInfoRequestV3 extends V3BaseRequest {

    private Body body = new Body();

    public DeviceDetailInfoRequestV3(int seq, String deviceId) {
        super("UserDeviceDetailInfo", seq);
        body.device_id = deviceId;
    }

    @Override
    public boolean verifyParameters() {
        // TextUtils.isEmpty treats both null and "" as empty, so either makes the request invalid.
        return !TextUtils.isEmpty(body.device_id);
    }

    class Body{
        String device_id;
    }
}
