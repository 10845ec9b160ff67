package com.velravik.cloud.pay.paypal;

import com.velravik.cloud.pay.base.BaseQueryOrderPostEntity;

/**
 * Order query of a PayPal payment.
 */
public class PayPalQueryOrderPostEntity extends BaseQueryOrderPostEntity {
    /**
     * Added to the base query fields, for this pay method only.
     */
    public String payment_id;
}
