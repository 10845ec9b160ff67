package com.dorbevo.camera.smart.push.jpush.bean;

/**
 * Push extras of a device firmware update start, success or failure.
 */
public class JPushUpdateMessageExtras extends JPushMessageBaseExtras {
    /**
     * getDeviceUpdateContent fills msg into a text whose kind the code picks.
     */
    private String msg;

    public String getMsg() {
        return msg;
    }
}
