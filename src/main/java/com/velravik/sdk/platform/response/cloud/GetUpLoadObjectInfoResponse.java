/*
 * Reply listing upload targets, each naming an object, its cloud object name, site path, bucket
 * and host, all strings.
 */
package com.velravik.sdk.platform.response.cloud;

import java.util.List;

import com.velravik.sdk.platform.base.BaseResponse;

public class GetUpLoadObjectInfoResponse extends BaseResponse {
    public List<Body> body;

    public static class Body {
        public String object_name;
        public String cloud_object_name;
        public String site_path;
        public String bucket;
        public String host_name;
    }
}
