/*
 * Reply carrying one price as a currency string and an int total_fee, the same pair as
 * GetUserServicePricesInfoResponse.
 */
package com.velravik.sdk.platform.response.cloud;

import com.velravik.sdk.platform.base.BaseResponse;

public class SwapUserServicesPriceResponse extends BaseResponse {
    public Body body;

    public static class Body {
        public String currency;
        public int total_fee;
    }
}
