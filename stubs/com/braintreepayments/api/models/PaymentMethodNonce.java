// Stand-in for com.braintreepayments.api.models.PaymentMethodNonce (Braintree, billing): the one-time
// reference to a payment method that the merchant's server charges.
package com.braintreepayments.api.models;

public class PaymentMethodNonce {
    private final String mNonce;

    public PaymentMethodNonce(String nonce) {
        mNonce = nonce;
    }

    public String getNonce() {
        return mNonce;
    }
}
