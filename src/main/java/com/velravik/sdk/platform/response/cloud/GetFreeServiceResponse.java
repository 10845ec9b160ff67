/*
 * Reply listing packages, each with an id, a long expire_time and a package_param string.
 */
package com.velravik.sdk.platform.response.cloud;

import java.util.List;

import com.velravik.sdk.platform.base.BaseResponse;

public class GetFreeServiceResponse extends BaseResponse {
    public List<Body> body;

    public static class Body {
        public String package_id;
        public long expire_time;
        public String package_param;
    }
}
