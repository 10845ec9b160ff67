/*
 * Maps wind-speed codes 1 through 5 to constants; HIGH is 1 and LOW is 3, so a larger code does
 * not mean faster air, and AUTO and OPEN come after the speeds.
 */
package com.velravik.sdk.iotdevice.func.temperaturecontroller.constant;

/**
 * @hide
 * 风速
 */
@SuppressWarnings("unused")
public enum WindSpeed {
    HIGH(1),
    MIDDLE(2), //中风速
    LOW(3), //低风速
    AUTO(4),//自动风速
    OPEN(5); //开放模式
    private int value;

    WindSpeed(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static WindSpeed getWindSpeed(int value) {
        if (value == HIGH.value) {
            return HIGH;
        } else if (value == MIDDLE.value) {
            return MIDDLE;
        } else if (value == LOW.value) {
            return LOW;
        } else if (value == AUTO.value) {
            return AUTO;
        } else if (value == OPEN.value) {
            return OPEN;
        } else {
            // Unknown codes, including 0, return null.
            return null;
        }
    }
}
