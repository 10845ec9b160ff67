/*
 * Holds one device's record in a single body: device_id, like_name, sn, channel_num, location,
 * ipaddr, owner names, an int online flag, class_code and sup_netset, the last kept as a string.
 */
package com.velravik.sdk.platform.response.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseResponse;

public class UserDeviceDetailInfoResponse extends BaseResponse {
    public Body body;

    public static class Body {
        public String device_id;
        public String like_name;
        public String sn;
        public int channel_num;
        public String location;
        public String ipaddr;
        public String owner_name;
        public String owner_like_name;
        public int online;
        public String class_code;
        public String sup_netset;
    }
}
