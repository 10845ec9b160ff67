/*
 * Converts the screen flag, 1 for shown and 0 for hidden, to and from the matching constants.
 */
package com.velravik.sdk.iotdevice.func.temperaturecontroller.constant;

/**
 * @hide
 * 屏幕显示
 */
public enum ScreenDisplay {
    DISPLAY(1), //显示
    HIDE(0); //隐藏

    private int value;

    ScreenDisplay(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static ScreenDisplay getScreenDisplay(int value) {
        if (value == DISPLAY.value) {
            return DISPLAY;
        } else if (value == HIDE.value) {
            return HIDE;
        } else {
            // Any value but 0 or 1 gives null, so a nonzero code such as 2 is not read as DISPLAY.
            return null;
        }
    }
}
