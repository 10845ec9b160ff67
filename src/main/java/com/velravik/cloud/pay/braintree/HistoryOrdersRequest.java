package com.velravik.cloud.pay.braintree;

import java.io.Serializable;

/**
 * Parameters posted to the pay web server for the order list of a device.
 */
public class HistoryOrdersRequest implements Serializable {
    /**
     * Serializable so HistoryOrdersActivity can pass it as an Intent extra.
     */
    public String token;
    public String language;
    public String device_id;
    public String device_name;
    public String p_order_id;
}
