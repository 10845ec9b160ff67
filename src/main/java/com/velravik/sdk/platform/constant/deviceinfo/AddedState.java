/*
 * Converts device-added states and their integer codes 0 to 2 in both directions; getAddedState
 * returns null for any code outside that range, so callers must check the result before use.
 */
package com.velravik.sdk.platform.constant.deviceinfo;

/**
 * Description: 设备被添加的状态
 */
public enum AddedState {
    NOT_ADDED (0), // 未被添加
    SELF_ADDED (1), // 本人已添加
    OTHER_ADDED (2); // 他人已添加

    private int num;

    AddedState(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    public static AddedState getAddedState(int num) {
        if (num == NOT_ADDED.num) {
            return NOT_ADDED;
        }
        if (num == SELF_ADDED.num) {
            return SELF_ADDED;
        }
        if (num == OTHER_ADDED.num) {
            return OTHER_ADDED;
        }
        return null;
    }
}
