/*
 * Reply listing Dana services, each with id, name, description and integer type and state codes
 * kept as raw ints.
 */
package com.velravik.sdk.platform.response.cloud;

import java.util.List;

import com.velravik.sdk.platform.base.BaseResponse;

public class GetDanaServicesListResponse extends BaseResponse {
    public List<Body> body;

    public static class Body {
        public String service_id;
        public int service_type;
        public int service_state;
        public String service_name;
        public String desc;
    }
}
