/*
 * Reply listing stored objects with id, name, pre_dir_id, flag and cloud object name as strings,
 * plus a long size, int type and long create time.
 */
package com.velravik.sdk.platform.response.cloud;

import java.util.List;

import com.velravik.sdk.platform.base.BaseResponse;

public class GetObjectsListResponse extends BaseResponse {
    public List<Body> body;

    public static class Body {
        public String id;
        public String object_name;
        public String pre_dir_id;
        public long object_size;
        public int object_type;
        public String flag;
        public long create_time;
        public String cloud_object_name;
    }
}
