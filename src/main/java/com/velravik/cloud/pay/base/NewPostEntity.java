package com.velravik.cloud.pay.base;

/**
 * Outer post of the order page: version 2 pay servers take the parameters as an object
 * (params_obj), older ones as a JSON string (params).
 */
public class NewPostEntity {
    /**
     * Field names are the posted keys; keep them as they stand.
     */
    public boolean activity;
    public int activity_id;
    public String view_str;
    public String params;
    public BasePayWebPagePostEntity params_obj;
}
