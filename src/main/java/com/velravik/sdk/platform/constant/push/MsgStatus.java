/*
 * Maps integer answer codes for push messages to enum constants and back through getStatus and
 * getMsgStatus.
 */
package com.velravik.sdk.platform.constant.push;

/**
 * 推送消息 接听类型枚举
 */
public enum MsgStatus {
    NO_ANSWER(0),
    ACCEPT(1), //已接听
    REFUSE(2); //已拒绝

    int status;

    MsgStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Codes 0 and 1 match exactly; any other value, such as 5 or -1, returns REFUSE rather than
     * null.
     */
    public static MsgStatus getMsgStatus(int status) {
        if (status == NO_ANSWER.getStatus()) {
            return NO_ANSWER;
        } else if (status == ACCEPT.getStatus()){
            return ACCEPT;
        } else {
            return  REFUSE;
        }
    }
}
