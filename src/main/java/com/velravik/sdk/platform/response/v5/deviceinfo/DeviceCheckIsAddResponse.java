/*
 * Extends BaseResponse with a list of Body entries holding device_id, owner_like_name, owner_name
 * and the ints is_added and online.
 */
package com.velravik.sdk.platform.response.v5.deviceinfo;

import java.util.List;

import com.velravik.sdk.platform.base.BaseResponse;

public class DeviceCheckIsAddResponse extends BaseResponse {
    public List<Body> body;

    public static class Body {
        public String device_id;
        public String owner_like_name;
        public String owner_name;
        public int is_added;
        public int online;
    }
}
