/*
 * Maps numeric codes 0 to 4 to NVR channel actions. Declaration order differs from code order (ADD
 * is second but has code 4), so callers should use getNum, not ordinal.
 */
package com.velravik.sdk.device.bean;

/**
 * Enum for nvr channel type.
 */
public enum NvrChannelType {

    /**
     * 搜索所有通道，0
     */
    ALL(0),
    /**
     * 4
     */
    ADD(4),
    /**
     * 自动搜索到的通道
     */
    ADD_AUTO(1),
    /**
     * 用户手动添加的通道
     */
    ADD_USER(2),
    /**
     * 删除用户手动添加的通道
     */
    DEL_USER(3);

    private final int num;

    private NvrChannelType(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    /**
     * Codes outside 0 to 4 fall back to ALL; for example, 7 yields ALL, the same as 0.
     */
    public static NvrChannelType getDanaNvrChannelType(int num) {
        if (num == ALL.num) {
            return ALL;
        } else if (num == ADD.num) {
            return ADD;
        } else if (num == ADD_AUTO.num) {
            return ADD_AUTO;
        } else if (num == ADD_USER.num) {
            return ADD_USER;
        } else if (num == DEL_USER.num) {
            return DEL_USER;
        } else {
            return ALL;
        }
    }
}
