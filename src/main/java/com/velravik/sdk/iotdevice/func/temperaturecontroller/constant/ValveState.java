/*
 * Maps valve codes 0 through 3 to constants, from no valve through cold only and hot only to both,
 * with getState and getValveState.
 */
package com.velravik.sdk.iotdevice.func.temperaturecontroller.constant;

/**
 * @hide
 * 阀门状态
 */
public enum ValveState {
    NONE(0),
    ONLY_REFRIGERATION(1), //冷阀门
    ONLY_HEATING(2), //热阀门
    BOTH(3);

    private int state;

    ValveState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    /**
     * Each code is matched exactly against each constant's code, with no range test.
     */
    public static ValveState getValveState(int state) {
        if (state == NONE.state) {
            return NONE;
        } else if (state == ONLY_REFRIGERATION.state) {
            return ONLY_REFRIGERATION;
        } else if (state == ONLY_HEATING.state) {
            return ONLY_HEATING;
        } else if (state == BOTH.state) {
            return BOTH;
        } else {
            // Codes outside 0–3 give null.
            return null;
        }

    }
}
