/*
 * Wraps one body with a phone_code and two name strings, user_name and user_name_v2.
 */
package com.velravik.sdk.platform.response.v5.userinfo;

import com.velravik.sdk.platform.base.BaseResponse;

public class GetUserNameByQrCodeResponse extends BaseResponse {
    public Body body;

    public static class Body {
        public String phone_code;
        public String user_name;
        public String user_name_v2;
    }
}
