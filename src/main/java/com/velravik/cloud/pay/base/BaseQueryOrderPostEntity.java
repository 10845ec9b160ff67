package com.velravik.cloud.pay.base;

/**
 * Parameters posted to the pay web server to ask for the state of an order.
 */
public class BaseQueryOrderPostEntity {
    /**
     * Field names are the posted keys. Subclasses add the fields of one pay method.
     */
    public String user_name;
    public int app_core;
    public String app_did;
    public String country;
    public String language;
    public int os;
    public String token;
    public int service_type;
    public String order_id;
    public String pay_method;
    public String device_name;
    public String service_name;
    public int time_len;
    public String price;
}
