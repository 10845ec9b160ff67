/*
 * Extends BaseResponse with a list of Body entries of device base data: device_id, photo_path,
 * product_code, four fac_ strings, class_code, sup_netset as one string, and the int is_media.
 */
package com.velravik.sdk.platform.response.deviceinfo.v3;

import java.util.List;

import com.velravik.sdk.platform.base.BaseResponse;

public class DeviceBaseInfoResponseV3 extends BaseResponse {
    public List<Body> body;

    public static class Body {
        public String device_id;
        public String photo_path;
        public String product_code;
        public String fac_name;
        public String fac_website;
        public String fac_mallsite;
        public String fac_logopath;
        public String class_code;
        public String sup_netset;
        public int is_media;
    }
}
