/*
 * Reply listing cloud credentials: key id, key secret, token and expiry, all strings, the expiry
 * included.
 */
package com.velravik.sdk.platform.response.cloud;

import java.util.List;

import com.velravik.sdk.platform.base.BaseResponse;

public class GetUserCloudTokenResponse extends BaseResponse {
    public List<Body> body;

    public static class Body {
        public String cloud_keyId;
        public String cloud_keySecret;
        public String cloud_token;
        public String cloud_expireTime;
    }
}
