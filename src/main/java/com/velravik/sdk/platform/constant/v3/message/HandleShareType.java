/*
 * Converts a share-request answer between codes 1 (accept) and 2 (refuse) and enum constants.
 */
package com.velravik.sdk.platform.constant.v3.message;

public enum HandleShareType {

    AGREE(1),//接收
    REFUSE(2);//拒绝

    private int num;

    HandleShareType(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    /**
     * Code 0 or any code above 2 returns null.
     */
    public static HandleShareType getHandleShareType(int num) {
        if (num == AGREE.num) {

            return AGREE;
        } else if (num == REFUSE.num) {

            return REFUSE;
        } else {

            return null;
        }
    }
}
