package com.velravik.sdk.platform.response.v5.message;

import java.util.List;

import com.velravik.sdk.platform.base.BaseResponse;

public class FaceUserListResponse extends BaseResponse {
    public List<Body> body;

    public static class Body {
        public String face_user_name;
        public List<String> face_users;
    }
}
