/*
 * Builds a GetDeviceBatteryStatus request for a list of device IDs, kept in a body field that,
 * unlike most siblings here, is declared public.
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

import java.util.List;

public class GetDeviceBatteryStatusRequest extends V5BaseRequest {
    public Body body;

    public GetDeviceBatteryStatusRequest(int seq, List<String> device_ids) {
        super("GetDeviceBatteryStatus", seq);

        body = new Body();
        body.device_ids = device_ids;
    }

    class Body {
        List<String> device_ids;
    }
}
