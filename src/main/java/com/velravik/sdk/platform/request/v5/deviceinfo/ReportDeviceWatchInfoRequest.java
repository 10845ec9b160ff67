/*
 * Builds a ReportDeviceWatchInfo request on the plain BaseRequest, carrying a device ID and
 * wh_start_time. It overrides verifyParameters so it always returns true.
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseRequest;

public class ReportDeviceWatchInfoRequest extends BaseRequest {

    Body body;

    public ReportDeviceWatchInfoRequest(int seq, String device_id, long wh_start_time) {
        super("ReportDeviceWatchInfo", seq);

        body = new Body();

        body.device_id = device_id;
        body.wh_start_time = wh_start_time;
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }

    class Body {
        String device_id;
        long wh_start_time;
    }
}
