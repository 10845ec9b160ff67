/*
 * Encodes the unit as 1 for Celsius or 2 for Fahrenheit and converts readings between the two;
 * CTOF and FTOC convert absolute temperatures, and CTOFSTEP converts a difference.
 */
package com.velravik.sdk.iotdevice.func.temperaturecontroller.constant;

/**
 * @hide
 * 温度单位
 */

public enum TemperatureUnit {
    CENTIGRADE(1), //摄氏度
    FAHRENHEIT(2); //华氏度

    int type;

    TemperatureUnit(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public static TemperatureUnit getTemperatureUnit(int unit) {
        if (unit == CENTIGRADE.type) {
            return CENTIGRADE;
        } else if (unit == FAHRENHEIT.type) {
            return FAHRENHEIT;
        } else {
            return null;
        }
    }


    /**
     * Example: 25 gives 25 * 9 / 5 + 32 = 77.
     */
    public static float CTOF(float centigrade) {
        return centigrade * 9 / 5 + 32;
    }

    /**
     * Leaves out the 32 offset, so a step of 0.5 degrees Celsius becomes 0.9 degrees Fahrenheit.
     */
    public static float CTOFSTEP(float centigrade) {
        return centigrade * 9 / 5;
    }

    /**
     * Example: 212 gives (212 - 32) * 5 / 9 = 100.
     */
    public static float FTOC(float f) {
        return (f - 32) * 5 / 9;
    }

}
