/*
 * Holds push time periods as seconds and converts between a stored second count and an enum
 * constant.
 */
package com.velravik.sdk.platform.constant.push;

/**
 * 推送时间段枚举
 */
public enum PushDuration {

    ONE(1 * 60), //1min
    THREE(3 * 60), //3min
    FIVE(5 * 60), //5min
    TEN(10 * 60), //10min
    FIFTEEN(15 * 60); //15min

    /**
     * Duration in seconds, e.g. THREE is 3 * 60 = 180.
     */
    private int num;

    PushDuration(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    /**
     * Compares against seconds, not minutes: 300 gives FIVE, while 5 or any unlisted value falls
     * through to FIFTEEN.
     */
    public static PushDuration getPushDuration(int duration) {
        if (duration == ONE.num) {
            return ONE;
        } else if (duration == THREE.num) {
            return THREE;
        } else if (duration == FIVE.num) {
            return FIVE;
        } else if (duration == TEN.num) {
            return TEN;
        } else {
            return FIFTEEN;
        }
    }
}
