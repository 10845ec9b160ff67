/*
 * Converts between sharing kinds and their integer codes 0, 1 and 2; getShareType returns null for
 * any other code, such as 3.
 */
package com.velravik.sdk.platform.constant.device;

/**
 * Description: 设备分享类型
 */
public enum ShareType {
    NONE (0),
    PUBLIC (1),
    PRIVATE (2);

    private int num;

    ShareType(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    public static ShareType getShareType(int num) {
        if (num == NONE.num) {
            return NONE;
        }
        if (num == PUBLIC.num) {
            return PUBLIC;
        }
        if (num == PRIVATE.num) {
            return PRIVATE;
        }
        return null;
    }
}
