/*
 * Maps the used flag to constants, 0 for unused and 1 for used; getType returns null for any other
 * number, and getNum gives the code back.
 */
package com.velravik.sdk.platform.constant.cloud;

/**
 * 使用状态
 */
public enum UseType {
    /** 未使用*/
    UNUSED(0),
    /** 已使用*/
    USED(1);

    private int num;

    UseType(int num){
        this.num = num;
    }

    public static UseType getType(int num) {
        if (num == UNUSED.num) {
            return UNUSED;
        } else if (num == USED.num) {
            return USED;
        }
        return null;
    }

    public int getNum() {
        return num;
    }
}
