/*
 * Lists users by user_id and like_name, each with a wh_start_time held as a long.
 */
package com.velravik.sdk.platform.response.v5.deviceinfo;

import java.util.List;

import com.velravik.sdk.platform.base.BaseResponse;

public class ListDeviceWatchInfoResponse extends BaseResponse {
    public List<Body> body;

    public static class Body {
        public String user_id;
        public String like_name;
        public long wh_start_time;
    }
}
