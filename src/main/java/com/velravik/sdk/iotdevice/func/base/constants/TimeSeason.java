/*
 * Season flag with int codes 0, 1 and 2, and a lookup from code back to constant.
 */
package com.velravik.sdk.iotdevice.func.base.constants;

public enum TimeSeason {
    NONE(0), SUMMER(1), WINTER(2);
    private int value;

    private TimeSeason(int val) {
        value = val;
    }

    public int getValue() {
        return value;
    }

    /**
     * Unknown codes, for example 3 or -1, map to NONE, so this lookup never returns null.
     */
    public static TimeSeason getTimeSeason(int value) {
        if (NONE.value == value) {
            return NONE;
        } else if (SUMMER.value == value) {
            return SUMMER;
        } else if (WINTER.value == value) {
            return WINTER;
        } else {
            return NONE;
        }
    }
}
