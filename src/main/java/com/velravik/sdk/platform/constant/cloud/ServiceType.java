/*
 * Lists service categories, each tied to an integer code, and turns a code back into a constant
 * through getType.
 */
package com.velravik.sdk.platform.constant.cloud;

/**
 * 服务类型
 */
public enum ServiceType {
    PERSONAL_CLOUD_STORAGE(0),//个人云存储
    IPCAM(1),//专业视频
    DOORBELL(2),//可视门铃
    PUSH(3),//推送服务
    GARAGE_DOOR(4), //车库
    DVR_NVR(5),
    /**
     * ALL uses 100, outside the 0 to 5 run of the other codes, so it cannot clash with them.
     */
    ALL(100);
    private int num;

    public int getNum() {
        return num;
    }

    ServiceType(int num) {
        this.num = num;
    }

    public static ServiceType getType(int num) {
        if (num == PERSONAL_CLOUD_STORAGE.num) {
            return IPCAM;
        } else if (num == IPCAM.num) {
            return IPCAM;
        } else if (num == DOORBELL.num) {
            return DOORBELL;
        } else if (num == PUSH.num) {
            return PUSH;
        } else if (num == ALL.num) {
            return ALL;
        } else if (num == GARAGE_DOOR.num) {
            return GARAGE_DOOR;
        } else if (num == DVR_NVR.num) {
            return DVR_NVR;
        }
        // Codes not listed, such as 6 or -1, give null.
        return null;
    }
}
