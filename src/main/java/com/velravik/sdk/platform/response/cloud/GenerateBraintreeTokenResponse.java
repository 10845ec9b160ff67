/*
 * Reply carrying one Body, not a list, with a payment token and a customer id string.
 */
package com.velravik.sdk.platform.response.cloud;

import com.velravik.sdk.platform.base.BaseResponse;

public class GenerateBraintreeTokenResponse extends BaseResponse {

    public static class Body {
        public String token;
        public String customer_id;
    }
    public Body body;
}
