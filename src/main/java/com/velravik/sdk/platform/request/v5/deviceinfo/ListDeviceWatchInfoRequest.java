/*
 * Builds a ListDeviceWatchInfo request on the plain BaseRequest rather than V5BaseRequest. It
 * overrides verifyParameters to always return true.
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseRequest;

public class ListDeviceWatchInfoRequest extends BaseRequest {

    Body body;

    public ListDeviceWatchInfoRequest(int seq, String device_id) {
        super("ListDeviceWatchInfo", seq);

        body = new Body();

        body.device_id = device_id;
        // end_time is the construction moment in epoch milliseconds and total_num is fixed at 500.
        // Callers can set neither.
        body.end_time = System.currentTimeMillis();
        body.total_num = 500;
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }

    class Body {
        String device_id;
        long end_time;
        int total_num;
    }
}
