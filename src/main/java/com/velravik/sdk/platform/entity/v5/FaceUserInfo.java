package com.velravik.sdk.platform.entity.v5;

/**
 * A recognised face user with its first face picture.
 */
public class FaceUserInfo {
    /**
     * Public fields with no accessors; all are null until assigned.
     */
    public String face_user_name;
    public String face_user_id;
    public String image_url;
    public String face_url;
}
