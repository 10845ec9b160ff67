/*
 * Maps temperature-mode codes 1 through 5 to constants through getMode and getTemperatureMode.
 */
package com.velravik.sdk.iotdevice.func.temperaturecontroller.constant;

/**
 * @hide
 * 温度模式
 */
public enum TemperatureMode {
    COMFORTABLE(1),
    ENERGY_SAVING(2),
    UNAVAILABLE(3),
    OUTDOOR(4),
    /**
     * Codes run from 1 to 5 in declaration order, so each constant's code is its ordinal plus one;
     * that holds only while the order stays as it is.
     */
    CUSTOM(5);

    private int mode;

    TemperatureMode(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }

    public static TemperatureMode getTemperatureMode(int temperatureMode) {
        if (temperatureMode == COMFORTABLE.mode) {
            return COMFORTABLE;
        } else if (temperatureMode == ENERGY_SAVING.mode) {
            return ENERGY_SAVING;
        } else if (temperatureMode == UNAVAILABLE.mode) {
            return UNAVAILABLE;
        } else if (temperatureMode == OUTDOOR.mode) {
            return OUTDOOR;
        } else if (temperatureMode == CUSTOM.mode) {
            return CUSTOM;
        } else {
            // Unknown codes, including 0, return null.
            return null;
        }
    }
}
