/*
 * Reply listing, per service type and state, the total and used space as longs, total and used
 * counts as ints, and a long time_len.
 */
package com.velravik.sdk.platform.response.cloud;

import java.util.List;

import com.velravik.sdk.platform.base.BaseResponse;

public class GetStatisticalCloudInfoResponse extends BaseResponse {
    public List<Body> body;

    public static class Body {
        public int service_type;
        public int state;
        public long space_size;
        public long used_space_size;
        public int num;
        public int used_num;
        public long time_len;
    }
}
