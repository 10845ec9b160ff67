/*
 * Tracks a message's handling state with codes 0 to 3, separate from the push package's answer
 * status of the same name.
 */
package com.velravik.sdk.platform.constant.v3.message;

public enum  MsgStatus {

    UNHANDLE(0),//未处理
    AGREE(1),//同意
    REFUSED(2),//已拒绝
    TIMEOUT(3);//已超时

    private int type;

    MsgStatus(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * Unlike the push-package lookup, an unknown code such as 4 returns null instead of a default.
     */
    public static MsgStatus getMsgStatus(int state) {
        if (state == UNHANDLE.getType()) {

            return UNHANDLE;
        } else if (state == AGREE.getType()) {

            return AGREE;
        } else if (state == REFUSED.getType()) {

            return REFUSED;
        } else if (state == TIMEOUT.getType()) {

            return TIMEOUT;
        } else {

            return null;
        }
    }
}
