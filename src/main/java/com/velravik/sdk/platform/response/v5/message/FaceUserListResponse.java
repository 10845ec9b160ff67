/*
 * Nests three levels: each body entry groups FaceUser records under one face_user_name, each
 * FaceUser holds a face_user_id and its faces, and each Face gives an image_url and face_url.
 */
package com.velravik.sdk.platform.response.v5.message;

import java.util.List;

import com.velravik.sdk.platform.base.BaseResponse;

public class FaceUserListResponse extends BaseResponse {
    public List<Body> body;

    public static class Body {
        public String face_user_name;
        public List<FaceUser> face_users;
    }

    public static class FaceUser {
        public String face_user_id;
        public List<Face> faces;
    }

    public static class Face {
        public String image_url;
        public String face_url;
    }
}
