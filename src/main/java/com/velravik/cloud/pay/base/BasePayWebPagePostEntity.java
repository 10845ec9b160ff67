package com.velravik.cloud.pay.base;

/**
 * Parameters posted to the pay web server to open the order page; Gson writes the field names.
 */
public class BasePayWebPagePostEntity {
    /**
     * Field names are the posted keys, so renaming a field changes what the server receives.
     */
    public String user_name;
    public int app_core;
    public String client_id;
    public String app_did;
    public String language;
    public String core_code;
    public int os;
    public String version;
    public String token;
    public String package_name;
    public int wxpay_app;
    public int wxpay_h5;
    public String wxpay_appid;
    public int alipay_app;
    /**
     * Written as a JSON array of strings.
     */
    public String[] class_code;
    public String device_name;
    public String country;
    public String device_id;
    public String cloud_info_id;
    public String p_order_id;
    public int service_type;
    public String expire_time;
}
