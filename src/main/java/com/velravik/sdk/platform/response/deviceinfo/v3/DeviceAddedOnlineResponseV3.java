/*
 * Extends BaseResponse with a list of Body entries, each holding device_id, the ints is_added and
 * online, and two owner name strings.
 */
package com.velravik.sdk.platform.response.deviceinfo.v3;

import java.util.List;

import com.velravik.sdk.platform.base.BaseResponse;

public class DeviceAddedOnlineResponseV3 extends BaseResponse {
    public List<Body> body;

    public static class Body {
        public String device_id;
        public int is_added;
        public String owner_name;
        public String owner_like_name;
        public int online;
    }
}
