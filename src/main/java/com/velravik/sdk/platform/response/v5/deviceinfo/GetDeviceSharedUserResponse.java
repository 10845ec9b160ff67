/*
 * Lists, per device_id, the users it is shared with. Each entry holds a shared_users list of
 * ShareUserInfo records giving the user's id, user_name, user_like_name, photo_path, an int
 * is_confirm flag and a share_time held as a long.
 */
package com.velravik.sdk.platform.response.v5.deviceinfo;

import java.util.List;

import com.velravik.sdk.platform.base.BaseResponse;

public class GetDeviceSharedUserResponse extends BaseResponse {
    public List<Body> body;

    public static class Body {
        public String device_id;

        public static class ShareUserInfo {
            public int is_confirm;
            public String photo_path;
            public long share_time;
            public String user_id;
            public String user_like_name;
            public String user_name;
        }
        public List<ShareUserInfo> shared_users;
    }
}
