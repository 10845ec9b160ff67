/*
 * Converts a push on/off switch between its integer code and enum constant.
 */
package com.velravik.sdk.platform.constant.push;

/**
 * 推送开关枚举
 */
public enum  PushStatus {

    CLOSE(0),//关闭
    OPEN(1);//打开

    private int status;

    PushStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Only 1 yields OPEN; 0 and every other value, such as 2 or -1, yield CLOSE.
     */
    public static PushStatus getPushStatus(int status) {

        if (status == OPEN.status) {
            return OPEN;
        } else if (status == CLOSE.status) {
          return CLOSE;
        }
        return CLOSE;
    }
}
