/*
 * Distinguishes deleting one message (0) from deleting every message of one type (1).
 */
package com.velravik.sdk.platform.constant.v3.message;

public enum  DeleteMessageType {

    CLEAR_SINGLE(0),//删除某一条
    CLEAR_ALL(1);//删除某一类型的所有

    int type;

    public int getType() {
        return type;
    }

    private DeleteMessageType(int type) {
        this.type = type;
    }

    /**
     * CLEAR_ALL is checked first, but the codes are distinct, so the order does not matter; any
     * code except 0 or 1 returns null.
     */
    public static DeleteMessageType getDeleteMessageType(int type) {
        if (type == CLEAR_ALL.getType()) {

            return CLEAR_ALL;
        } else if (type == CLEAR_SINGLE.getType()) {

            return CLEAR_SINGLE;
        } else {

            return null;
        }
    }
}
