/*
 * Reply listing activity services; each entry has an integer id and an image URL string.
 */
package com.velravik.sdk.cloud.v5;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

public class GetActivityServiceListResponse extends BaseResponse {
    public List<Body> body;

    public static class Body {
        public int activity_id;
        public String image_oss_url;
    }
}
