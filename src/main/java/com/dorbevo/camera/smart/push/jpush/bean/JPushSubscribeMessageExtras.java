package com.dorbevo.camera.smart.push.jpush.bean;

/**
 * Push extras of a cloud subscription cancel, renewal or expiry.
 */
public class JPushSubscribeMessageExtras extends JPushMessageBaseExtras {
    /**
     * Cancel, renewal or expiry is told by the base code, not by this field.
     */
    private String device;

    public String getDevice() {
        return device;
    }
}
