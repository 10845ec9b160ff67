/*
 * Maps power codes 1 and 0 to ON and OFF; getPowerStatus returns UNKNOWN for any other value, -1
 * included, so it never returns null.
 */
package com.velravik.sdk.platform.constant.device;

public enum PowerStatus {
    ON(1), OFF(0), UNKNOWN(-1);

    private final int value;

    PowerStatus(int value) {
        this.value = value;
    }

    public int intValue() {
        return value;
    }


    public static PowerStatus getPowerStatus(int intValue) {
        if(intValue == ON.value) {
            return ON;
        } else if(intValue == OFF.value) {
            return OFF;
        } else {
            return UNKNOWN;
        }
    }
}
