/*
 * Extends BaseResponse with a list of Body entries of device base data; compared with
 * DeviceBaseInfoResponseV4.Body it adds fac_phone and keeps mac but has no sn field.
 */
package com.velravik.sdk.platform.response.v5.deviceinfo;

import java.util.List;

import com.velravik.sdk.platform.base.BaseResponse;

public class DeviceInfoResponse extends BaseResponse {
    public List<Body> body;

    public static class Body {
        public String device_id;
        public String photo_path;
        public String product_mode;
        public String fac_phone;
        public String fac_name;
        public String fac_website;
        public String fac_mallsite;
        public String fac_logopath;
        public String class_code;
        public String sup_netset;
        public int is_media;
        public String mac;
    }
}
