package com.dorbevo.camera.smart.push.jpush.bean;

/**
 * Push extras of a motion, sound or SD card event on a device.
 */
public class JPushDetectMessageExtras extends JPushMessageBaseExtras {
    private String device;
    private String device_id;
    /**
     * Fields carry the JSON key names, and the getters keep those names, underscores included.
     */
    private long time;

    public String getDevice() {
        return device;
    }

    public String getDevice_id() {
        return device_id;
    }

    public long getTime() {
        return time;
    }
}
