package com.velravik.cloud.pay.braintree;

/**
 * An order to pay through Braintree; purpose "create" posts it with the nonce, "change" updates
 * the payment method of cycle_id.
 */
public class BraintreeOrderEntity {
    /**
     * Gson writes these field names unchanged as the posted keys.
     */
    public int service_id;
    public int time_len;
    public int space_size;
    public String currency;
    public String country;
    public String recurring;
    /**
     * Read with purpose "change": the cycle whose payment method is updated.
     */
    public String cycle_id;
    public String device_id;
    public int trial;
    public String purpose;
    public String language;
    public String device_name;
    public String customer_id;
    public String core_code;
    public String token;
    public String version;
    public int service_type;
    public String cloud_info_id;
    public String p_order_id;
    public String attach_params;
    public String nonce;
}
