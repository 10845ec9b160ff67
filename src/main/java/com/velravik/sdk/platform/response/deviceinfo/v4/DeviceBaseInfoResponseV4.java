/*
 * Extends BaseResponse with a list of Body entries of device base data; compared with
 * DeviceBaseInfoResponseV3.Body it has product_mode in place of product_code and adds the strings
 * mac and sn.
 */
package com.velravik.sdk.platform.response.deviceinfo.v4;

import java.util.List;

import com.velravik.sdk.platform.base.BaseResponse;

public class DeviceBaseInfoResponseV4 extends BaseResponse {
    public List<Body> body;

    public static class Body {
        public String device_id;
        public String photo_path;
        public String product_mode;
        public String fac_name;
        public String fac_website;
        public String fac_mallsite;
        public String fac_logopath;
        public String class_code;
        public String sup_netset;
        public int is_media;
        public String mac;
        public String sn;
    }
}
