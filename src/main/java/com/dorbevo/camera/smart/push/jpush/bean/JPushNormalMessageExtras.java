package com.dorbevo.camera.smart.push.jpush.bean;

/**
 * Push extras of a plain text message.
 */
public class JPushNormalMessageExtras extends JPushMessageBaseExtras {
    /**
     * The base code tells the message kind; this class adds only the text.
     */
    private String msg;

    public String getMsg() {
        return msg;
    }
}
