/*
 * Reply listing the user's cloud services, one Body per service record, with ids, space, time,
 * device and storage details.
 */
package com.velravik.sdk.platform.response.cloud;

import java.util.List;

import com.velravik.sdk.platform.base.BaseResponse;

public class GetUserCloudInfoResponse extends BaseResponse {
    public List<Body> body;

    public static class Body {
        public int service_state;
        public String id;
        public String cloud_id;
        public String order_id;
        public String service_id;
        public int service_type;
        public String service_name;
        public String desc;
        public long space_size;
        public long used_space_size;
        public long time_len;
        public String device_id;
        /**
         * A String here, while DeviceGetCloudStateResponse and UserDeviceRecordListResponse carry
         * chan_no as an int.
         */
        public String chan_no;
        public String country;
        /**
         * start_time and expire_time are longs; no unit is fixed here.
         */
        public long start_time;
        public long expire_time;
        public String site_path;
        public int save_site;
        public String cloud_url;
        public String cloud_bucket;
        public String photo_param;
        public String photo_url;
        public String cycle_id;
        /**
         * A string, not a boolean, as delivered.
         */
        public String auto_pay;
        public int dana_type;
        public int cycle_days;
        public int b_used;
    }
}
