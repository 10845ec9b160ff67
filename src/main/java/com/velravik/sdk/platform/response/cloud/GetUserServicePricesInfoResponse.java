/*
 * Reply carrying one price: an int total_fee with its currency string.
 */
package com.velravik.sdk.platform.response.cloud;

import com.velravik.sdk.platform.base.BaseResponse;

public class GetUserServicePricesInfoResponse extends BaseResponse {
    public Body body;

    public static class Body {
        public int total_fee;
        public String currency;
    }
}
