package com.velravik.sdk.dynamic;

/**
 * Identifies one merged device message to delete.
 */
public class MergedDevMsgModel {
    public String device_id;
    public String merge_id;
    /**
     * Boxed Long, so it can be null, unlike the primitive long merge_time in the abstract body.
     */
    public Long merge_time;
}
