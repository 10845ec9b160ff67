/*
 * Maps the integer service switch value 1 to OPEN and 0 to CLOSE; getType returns null for any
 * other value.
 */
package com.velravik.sdk.platform.constant.cloud;

/**
 * 云服务的状态
 */
public enum ServiceState {
    /** 关闭云服务 */
    CLOSE(0),
    /** 开启 */
    OPEN(1);

    private int num;

    ServiceState(int num) {
        this.num = num;
    }

    public static ServiceState getType(int num) {
        if (num == OPEN.num) {
            return OPEN;
        } else if (num == CLOSE.num) {
            return CLOSE;
        }
        return null;
    }
}
