/*
 * Returns a list of entries holding three strings each: dana_name, user_desc and local_name.
 */
package com.velravik.sdk.platform.response.v5.deviceinfo;

import java.util.List;

import com.velravik.sdk.platform.base.BaseResponse;

public class ListDevLocalUserResponse extends BaseResponse {
    public List<Body> body;

    public static class Body {
        public String dana_name;
        public String user_desc;
        public String local_name;
    }
}
