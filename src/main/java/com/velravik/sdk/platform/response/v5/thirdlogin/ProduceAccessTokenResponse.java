/*
 * Returns one body with the same seven fields as the login reply: access_token, user_id,
 * user_name, user_type, phone_code, is_terminal and is_perfect.
 */
package com.velravik.sdk.platform.response.v5.thirdlogin;

import com.velravik.sdk.platform.base.BaseResponse;

public class ProduceAccessTokenResponse extends BaseResponse {
    public Body body;

    public static class Body {
        public String access_token;
        public String user_id;
        public int is_terminal;
        public String user_name;
        public int user_type;
        public String phone_code;
        public int is_perfect;
    }
}
