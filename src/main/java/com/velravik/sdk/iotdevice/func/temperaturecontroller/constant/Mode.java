/*
 * Maps working-mode codes 1 through 5 to constants through getValue and getMode; 0 is not a mode
 * here.
 */
package com.velravik.sdk.iotdevice.func.temperaturecontroller.constant;

/**
 * @hide
 * 工作模式
 */
public enum Mode {
    REFRIGETATION(1), //制冷模式
    HEATING(2), //制热模式
    DEHUMIDIFIERS(3), //除湿模式
    BLAST(4),//送风模式
    AUTO(5); //自动模式

    private int value;

    Mode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Compares the value with each constant's code in turn, and because all codes differ the order
     * of the checks does not change the result.
     */
    public static Mode getMode(int value) {
        if (value == REFRIGETATION.value) {
            return REFRIGETATION;
        } else if (value == HEATING.value) {
            return HEATING;
        } else if (value == DEHUMIDIFIERS.value) {
            return DEHUMIDIFIERS;
        } else if (value == BLAST.value) {
            return BLAST;
        } else if (value == AUTO.value) {
            return AUTO;
        } else {
            // Unknown codes return null.
            return null;
        }

    }
}
