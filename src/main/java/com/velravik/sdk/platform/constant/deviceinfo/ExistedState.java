/*
 * Converts device-ID existence states and the integer codes 0, 1 and 2 in both directions.
 */
package com.velravik.sdk.platform.constant.deviceinfo;

/**
 * Description: 设备ID是否存在的状态
 */
public enum ExistedState {
    ID_NOT_EXISTED (0), // ID 不存在
    ID_EXISTED (1), // ID 存在
    ID_NOT_EXISTED_BUT_PRODUCT_DODE_EXISTED (2); // ID 不存在但 devicePrecode 存在

    private int num;

    ExistedState(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    /**
     * Tests the three codes in turn and returns null for anything else, e.g. -1, so a caller must
     * handle null rather than assume ID_NOT_EXISTED.
     */
    public static ExistedState getExistedState(int num) {
        if (num == ID_NOT_EXISTED.num) {
            return ID_NOT_EXISTED;
        }
        if (num == ID_EXISTED.num) {
            return ID_EXISTED;
        }
        if (num == ID_NOT_EXISTED_BUT_PRODUCT_DODE_EXISTED.num) {
            return ID_NOT_EXISTED_BUT_PRODUCT_DODE_EXISTED;
        }
        return null;
    }
}
