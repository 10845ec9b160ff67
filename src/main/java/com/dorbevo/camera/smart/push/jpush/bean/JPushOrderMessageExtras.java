package com.dorbevo.camera.smart.push.jpush.bean;

/**
 * Push extras of a finished cloud storage order.
 */
public class JPushOrderMessageExtras extends JPushMessageBaseExtras {
    /**
     * All three ids stay strings, exactly as the push JSON sends them.
     */
    private String device;
    private String order;
    private String pack;

    public String getDevice() {
        return device;
    }

    public String getOrder() {
        return order;
    }

    public String getPack() {
        return pack;
    }
}
