/*
 * Wraps one body whose only field, is_open_safe, is an int flag.
 */
package com.velravik.sdk.platform.response.v5.thirdlogin;

import com.velravik.sdk.platform.base.BaseResponse;

public class GetDeviceLockResponse extends BaseResponse {
    public Body body;

    public static class Body {
        public int is_open_safe;
    }
}
