/*
 * Extends BaseResponse with one Body holding a single user_id string.
 */
package com.velravik.sdk.platform.response.user;

import com.velravik.sdk.platform.base.BaseResponse;

public class UserAuthResponse extends BaseResponse {
    public Body body;

    public static class Body {
        public String user_id;
    }
}
