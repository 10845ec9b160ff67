/*
 * Extends BaseResponse with one Body object whose public fields, nine strings and the int
 * total_fee, hold the reply's order data with no logic of their own.
 */
package com.velravik.sdk.platform.response.cloud;

import com.velravik.sdk.platform.base.BaseResponse;

public class UserOrderCloudAddResponse extends BaseResponse {
    /**
     * Stays null until something assigns it, so check it before reading any Body field.
     */
    public Body body;

    public static class Body {
        public String partner;
        public String notify_url;
        public String order_id;
        public String subject;
        public String seller_id;
        /**
         * Held as an int, so it carries no fractional part.
         */
        public int total_fee;
        public String details;
        public String it_b_pay;
        public String show_url;
        public String exter_token;
    }
}
