/*
 * Reply listing the user's cloud orders with service details, country and currency strings, a long
 * create time, an int state and an int total_fee; unlike GetUserCloudInfoResponse, each entry
 * carries a currency and fee.
 */
package com.velravik.sdk.platform.response.cloud;

import java.util.List;

import com.velravik.sdk.platform.base.BaseResponse;

public class GetUserOrderCloudListResponse extends BaseResponse {
    public List<Body> body;

    public static class Body {
        public String order_id;
        public String service_id;
        public int service_type;
        public int service_state;
        public String service_name;
        public long space_size;
        public long time_len;
        public int num;
        public String country;
        public String currency;
        public long create_time;
        public int state;
        public int total_fee;
    }
}
