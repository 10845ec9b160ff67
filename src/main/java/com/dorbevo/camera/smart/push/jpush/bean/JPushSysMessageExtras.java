package com.dorbevo.camera.smart.push.jpush.bean;

/**
 * Push extras of a system message.
 */
public class JPushSysMessageExtras extends JPushMessageBaseExtras {
    /**
     * Only msg is added here; the base code marks it a system message.
     */
    private String msg;

    public String getMsg() {
        return msg;
    }
}
