/*
 * Holds a feedback message's user id, product model, status, type name, content and msg text. It
 * has setters but no getters, so nothing in this class reads the values back.
 */
package com.dorbevo.network.base.bean.entity;

public class MsgFeedbackInfo {
    private int uid;
    private String pro_model;
    private int feedback_status;
    private String feed_type_name;
    private String content;
    private String msg;

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setPro_model(String pro_model) {
        this.pro_model = pro_model;
    }

    public void setFeedback_status(int feedback_status) {
        this.feedback_status = feedback_status;
    }

    public void setFeed_type_name(String feed_type_name) {
        this.feed_type_name = feed_type_name;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
