package com.dorbevo.camera.smart.push.jpush.bean;

/**
 * Push extras of an activity (advert) message with its page url.
 */
public class PushActiveMessageExtras extends JPushMessageBaseExtras {
    /**
     * url is the activity page; title and msg are the texts shown for it.
     */
    private String title;
    private String msg;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getMsg() {
        return msg;
    }

    public String getUrl() {
        return url;
    }
}
