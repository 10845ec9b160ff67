/*
 * Holds the on/off state of motion tracking as the codes 0 and 1.
 */
package com.velravik.sdk.device.constant;

public enum MotionTrackStatus {
    /**
     * 关闭
     */
    CLOSE(0),

    /**
     * 打开
     */
    OPEN(1),

    ;
    private int status;

    MotionTrackStatus(int status) {
        this.status = status;
    }

    /**
     * An unknown code never yields null here: values other than 0 and 1, such as -1 or 2, fall
     * back to CLOSE.
     */
    public static MotionTrackStatus getMotionTrackStatus(int value) {
        MotionTrackStatus status;
        if (value == CLOSE.status) {
            status = CLOSE;
        } else if (value == OPEN.status) {
            status = OPEN;
        } else {
            status = CLOSE;
        }

        return status;
    }

    public int getValue() {
        return status;
    }
}
