/*
 * Lists sharers by user_name, like_name and photo_path, each with a shared_devices list of plain
 * strings rather than nested device objects.
 */
package com.velravik.sdk.platform.response.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseResponse;
import java.util.List;

public class ListDeviceSharerResponse extends BaseResponse {
    public List<Body> body;

    public static class Body {
        public String user_name;
        public String like_name;
        public String photo_path;
        public List<String> shared_devices;
    }
}
