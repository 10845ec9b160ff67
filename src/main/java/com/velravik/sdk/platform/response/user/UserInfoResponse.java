/*
 * Extends BaseResponse with one Body of four strings: user_name, like_name, sign_text and
 * photo_url, each null until assigned.
 */
package com.velravik.sdk.platform.response.user;

import com.velravik.sdk.platform.base.BaseResponse;

public class UserInfoResponse extends BaseResponse {
    public Body body;

    public static class Body {
        public String user_name;
        public String like_name;
        public String sign_text;
        public String photo_url;
    }
}
