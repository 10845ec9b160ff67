/*
 * Extends BaseResponse with a list of Body entries, each holding family_id, name, a long
 * create_time and four strings prefixed creater_.
 */
package com.velravik.sdk.platform.response.family;

import java.util.List;

import com.velravik.sdk.platform.base.BaseResponse;

public class FamilySearchResponse extends BaseResponse {
    public List<Body> body;

    public static class Body {
        public String family_id;
        public String name;
        public long create_time;
        public String creater_user_name;
        public String creater_uid;
        public String creater_phone_code;
        public String creater_like_name;
    }
}
