/*
 * Builds a "UserDeviceDetailInfo" request on the V4 base for a single device id.
 */
package com.velravik.sdk.platform.request.deviceinfo.v4;

import android.text.TextUtils;

import com.velravik.sdk.platform.base.V4BaseRequest;

/**
 * @hide
 */
public class DeviceDetailInfoRequestV4 extends V4BaseRequest {

    private Body body = new Body();

    public DeviceDetailInfoRequestV4(int seq, String deviceId) {
        super("UserDeviceDetailInfo", seq);
        body.device_id = deviceId;
    }

    @Override
    public boolean verifyParameters() {
        // A null or empty device id makes the request invalid.
        return !TextUtils.isEmpty(body.device_id);
    }

    class Body{
        String device_id;
    }
}
