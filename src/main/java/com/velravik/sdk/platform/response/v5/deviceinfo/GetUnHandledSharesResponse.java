/*
 * Lists share entries, each describing a device by device_id, like_name, sn, int device_type,
 * channel_num and class_code, together with its owner's owner_name and owner_like_name.
 */
package com.velravik.sdk.platform.response.v5.deviceinfo;

import java.util.List;

import com.velravik.sdk.platform.base.BaseResponse;

public class GetUnHandledSharesResponse extends BaseResponse {
    public List<Body> body;

    public static class Body {
        public String device_id;
        public String like_name;
        public String sn;
        public int device_type;
        public int channel_num;
        public String owner_name;
        public String owner_like_name;
        public String class_code;
    }
}
