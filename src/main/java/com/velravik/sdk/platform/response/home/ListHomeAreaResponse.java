/*
 * Extends BaseResponse with a list of Body entries, each holding area_guid, area_name, home_guid
 * and the int is_default.
 */
package com.velravik.sdk.platform.response.home;

import java.util.List;

import com.velravik.sdk.platform.base.BaseResponse;

public class ListHomeAreaResponse extends BaseResponse {
    public List<Body> body;

    public static class Body {
        public String area_guid;
        public String area_name;
        public String home_guid;
        public int is_default;
    }
}
