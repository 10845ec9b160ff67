/*
 * Extends BaseResponse with a single Body of device detail fields rather than a list, including
 * the ints device_type, channel_num and online.
 */
package com.velravik.sdk.platform.response.deviceinfo.v3;

import java.util.List;

import com.velravik.sdk.platform.base.BaseResponse;

public class DeviceDetailInfoResponseV3 extends BaseResponse {
    public Body body;

    public static class Body {
        public String device_id;
        public String like_name;
        public String sn;
        public int device_type;
        public int channel_num;
        public String location;
        public String ipaddr;
        public String owner_name;
        public String owner_like_name;
        public int online;
        public String class_code;
        /**
         * A list of Integer here, while DeviceBaseInfoResponseV3 holds sup_netset as one string.
         */
        public List<Integer> sup_netset;
    }
}
