/*
 * Flat holder for every field that any kind of message may carry, with six obtain methods that
 * split it into narrower objects. Each obtain method creates a fresh target and copies a fixed
 * subset of fields through the getters. Nothing here checks which kind of message the data
 * describes, so any method can be called on any instance, and fields the message lacked arrive as
 * null or 0. Every field is read by at least one obtain method.
 */
package com.dorbevo.network.base.bean.entity;

public class MsgAllInfo {
    private String account;
    private String nickname;
    private String device;
    private int share_id;
    /**
     * share_status is a String, even though the share status codes in ApiConstant are ints.
     */
    private String share_status;
    /**
     * uid is an int here, unlike the String uid in LoginResult, and it is copied into both the
     * order and the feedback views.
     */
    private int uid;
    private String order_id;
    private String pack_name;
    /**
     * status is read only by obtainMsgActiveInfo; feedback state is kept apart in feedback_status.
     */
    private int status;
    private String pro_model;
    private int feedback_status;
    private String feed_type_name;
    /**
     * content feeds three views, feedback, system and active, and reaches the last one under the
     * name msg.
     */
    private String content;
    private String msg;
    private String url;
    private int id;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public int getShare_id() {
        return share_id;
    }

    public void setShare_id(int share_id) {
        this.share_id = share_id;
    }

    public String getShare_status() {
        return share_status;
    }

    public void setShare_status(String share_status) {
        this.share_status = share_status;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getPack_name() {
        return pack_name;
    }

    public void setPack_name(String pack_name) {
        this.pack_name = pack_name;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getPro_model() {
        return pro_model;
    }

    public void setPro_model(String pro_model) {
        this.pro_model = pro_model;
    }

    public int getFeedback_status() {
        return feedback_status;
    }

    public void setFeedback_status(int feedback_status) {
        this.feedback_status = feedback_status;
    }

    public String getFeed_type_name() {
        return feed_type_name;
    }

    public void setFeed_type_name(String feed_type_name) {
        this.feed_type_name = feed_type_name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public MsgInfo obtainMsgInfo() {
        MsgInfo msgInfo = new MsgInfo();
        msgInfo.setAccount(getAccount());
        msgInfo.setDevice(getDevice());
        msgInfo.setNickname(getNickname());
        msgInfo.setShare_id(getShare_id());
        msgInfo.setShare_status(getShare_status());
        return msgInfo;
    }

    /**
     * uid is passed by value, so a later setUid on this object cannot change what the returned
     * view already received.
     */
    public MsgOrderInfo obtainMsgOrderInfo() {
        MsgOrderInfo msgOrderInfo = new MsgOrderInfo();
        msgOrderInfo.setDevice(getDevice());
        msgOrderInfo.setOrder_id(getOrder_id());
        msgOrderInfo.setUid(getUid());
        msgOrderInfo.setPack_name(getPack_name());
        return msgOrderInfo;
    }

    /**
     * The feedback view takes six fields, including both msg and content, which stay separate
     * here.
     */
    public MsgFeedbackInfo obtainMsgFeedbackInfo() {
        MsgFeedbackInfo msgFeedbackInfo = new MsgFeedbackInfo();
        msgFeedbackInfo.setUid(getUid());
        msgFeedbackInfo.setContent(getContent());
        msgFeedbackInfo.setFeedback_status(getFeedback_status());
        msgFeedbackInfo.setPro_model(getPro_model());
        msgFeedbackInfo.setFeed_type_name(getFeed_type_name());
        msgFeedbackInfo.setMsg(getMsg());
        return msgFeedbackInfo;
    }

    public MsgSubscribeInfo obtainMsgSubscribeInfo() {
        MsgSubscribeInfo msgSubscribeInfo = new MsgSubscribeInfo();
        msgSubscribeInfo.setDevice(getDevice());
        return msgSubscribeInfo;
    }

    public MsgSysInfo obtainMsgSysInfo() {
        MsgSysInfo msgSysInfo = new MsgSysInfo();
        msgSysInfo.setContent(getContent());
        return msgSysInfo;
    }

    public MsgActiveInfo obtainMsgActiveInfo() {
        MsgActiveInfo msgActiveInfo = new MsgActiveInfo();
        msgActiveInfo.setId(getId());
        msgActiveInfo.setStatus(getStatus());
        msgActiveInfo.setUrl(getUrl());
        // The target's msg is filled from content, not from this object's msg field, which only
        // obtainMsgFeedbackInfo reads.
        msgActiveInfo.setMsg(getContent());
        return msgActiveInfo;
    }
}
