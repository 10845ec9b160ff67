/*
 * Builds a "SwapUserServicesPrice" request carrying an amount plus a source and a target currency,
 * each currency stored as its getName() text.
 */
package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.platform.base.V3BaseRequest;
import com.velravik.sdk.platform.constant.cloud.Currency;

public class SwapUserServicesPriceRequest extends V3BaseRequest {
    public SwapUserServicesPriceRequest(int requestId, float total_fee, Currency src, Currency dst) {
        super("SwapUserServicesPrice", requestId);
        body.total_fee = total_fee;
        // A null src or dst throws NullPointerException here, so both Currency arguments must be
        // non-null.
        body.currency = src.getName();
        body.to_currency = dst.getName();
    }

    public Body body = new Body();

    private class Body{
        public float total_fee;
        public String currency;
        public String to_currency;
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }
}
