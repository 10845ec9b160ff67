/*
 * Converts alarm severity between codes 1 to 3 and enum constants.
 */
package com.velravik.sdk.platform.constant.v3.message;

/**
 * 报警等级枚举
 */
public enum AlarmLevel {

    LOW(1), //低
    MIDDLE(2), //中
    HEIGHT(3); //高

    private int num;

    AlarmLevel(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    /**
     * Codes outside 1 to 3, such as 0, return null rather than a default level, so results need a
     * null check.
     */
    public static AlarmLevel getAlarmLevel(int num) {
        if (num == LOW.num) {
            return LOW;
        } else if (num == MIDDLE.num) {

            return MIDDLE;
        } else if (num == HEIGHT.num) {

            return HEIGHT;
        } else {

            return null;
        }
    }

}
