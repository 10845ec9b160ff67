/*
 * Extends BaseResponse with a list of Body entries holding uid, remark, user_name, like_name and
 * phone_code strings, the ints is_confirm, src_req and status, and a long create_time.
 */
package com.velravik.sdk.platform.response.family;

import java.util.List;

import com.velravik.sdk.platform.base.BaseResponse;

public class FamilyListMemsResponse extends BaseResponse {
    public List<Body> body;

    public static class Body {
        public String uid;
        public String remark;
        public int is_confirm;
        public int src_req;
        public long create_time;
        public String user_name;
        public String like_name;
        public String phone_code;
        public int status;
    }
}
