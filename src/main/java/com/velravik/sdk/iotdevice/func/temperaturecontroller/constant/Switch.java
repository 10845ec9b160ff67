/*
 * Maps on/off codes, 0 for CLOSE and 1 for OPEN, to constants and back.
 */
package com.velravik.sdk.iotdevice.func.temperaturecontroller.constant;

/**
 * @hide
 * 开关
 */
public enum Switch {
    CLOSE(0),
    OPEN(1);

    private int state;

    Switch(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    public static Switch getSwitch(int s) {
        if (s == CLOSE.state) {
            return CLOSE;
        } else if (s == OPEN.state) {
            return OPEN;
        } else {
            // Other codes, such as -1 or 2, return null.
            return null;
        }
    }
}
