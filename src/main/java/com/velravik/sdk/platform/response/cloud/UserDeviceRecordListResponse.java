/*
 * Reply listing recorded spans per device and channel: a long start time, long length and an int
 * record type.
 */
package com.velravik.sdk.platform.response.cloud;

import java.util.List;

import com.velravik.sdk.platform.base.BaseResponse;

public class UserDeviceRecordListResponse extends BaseResponse {
    public List<Body> body;

    public static class Body {
        public String device_id;
        public int chan_no;
        public long start_time;
        public long time_len;
        public int record_type;
    }
}
