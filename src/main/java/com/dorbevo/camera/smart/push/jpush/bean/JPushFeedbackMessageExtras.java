package com.dorbevo.camera.smart.push.jpush.bean;

/**
 * Push extras telling the user how a feedback ticket was handled.
 */
public class JPushFeedbackMessageExtras extends JPushMessageBaseExtras {
    private String feed_type_name;
    private String msg;
    /**
     * DorbevoJPushMsgHelper.getFeedbackContent reads 2 as handled and every other value as being
     * handled.
     */
    private int feedback_status;
    private String content;

    public String getFeed_type_name() {
        return feed_type_name;
    }

    public String getMsg() {
        return msg;
    }

    public int getFeedback_status() {
        return feedback_status;
    }

    public String getContent() {
        return content;
    }
}
