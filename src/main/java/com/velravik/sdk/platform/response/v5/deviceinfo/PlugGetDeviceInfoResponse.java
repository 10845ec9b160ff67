/*
 * Holds one device record, not a list, in a body typed PlugDeviceInfo: identity and like_name,
 * ipaddr, online flag, owner names, class_code, channel_num, location, and the device_feature and
 * product_config strings that other replies return per device. get_type, device_owner and
 * device_num are plain ints.
 */
package com.velravik.sdk.platform.response.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseResponse;

public class PlugGetDeviceInfoResponse extends BaseResponse {
    public PlugDeviceInfo body;

    public static class PlugDeviceInfo {
        public String device_id;
        public String like_name;
        public int get_type;
        public String ipaddr;
        public int online;
        public String owner_name;
        public String owner_like_name;
        public String class_code;
        public int channel_num;
        public String location;
        public String device_feature;
        public String product_config;
        public int device_owner;
        public int device_num;
    }
}
