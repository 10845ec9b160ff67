/*
 * Builds a request under the action name "UserDeviceRecordInfo_v2", which differs from the class
 * name, carrying a device id, channel number and time value copied exactly as given.
 */
package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.platform.base.V3BaseRequest;

public class UserDeviceGetRecordInfoRequest extends V3BaseRequest {
    public UserDeviceGetRecordInfoRequest(int requestId, String device_id, int chan_no, long cur_time) {
        super("UserDeviceRecordInfo_v2", requestId);
        body.device_id = device_id;
        body.chan_no = chan_no;
        body.cur_time = cur_time;
    }

    public Body body = new Body();

    private class Body{
        public String device_id;
        public int chan_no;
        public long cur_time;
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }
}
