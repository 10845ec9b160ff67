/*
 * Converts a doorbell response between codes 0 to 2 and the refuse, unlock or ignore constants.
 */
package com.velravik.sdk.platform.constant.v3.message;

/**
 * 门铃 操作枚举
 */
public enum DoorbellAction {

    REFUSE(0), //拒绝
    UNLOCK(1), //开锁
    IGNORE(2); //忽略

    private int num;

    DoorbellAction(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    /**
     * Exact match only: 0, 1 and 2 map to their constants, and any other code, such as 3, returns
     * null.
     */
    public static DoorbellAction getDoorbellAction(int num) {
        if (REFUSE.num == num) {
            return REFUSE;
        } else if (UNLOCK.num == num) {
            return UNLOCK;
        } else if (IGNORE.num == num) {
            return IGNORE;
        } else {
            return null;
        }
    }
}
