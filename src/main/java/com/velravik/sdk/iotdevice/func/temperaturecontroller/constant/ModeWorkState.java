/*
 * Decodes the reported work state 0, 1 or 2 into a constant; it has no getter for the code, so the
 * enum only reads codes and never writes them.
 */
package com.velravik.sdk.iotdevice.func.temperaturecontroller.constant;

/**
 * @hide
 * 当前温控器工作状态
 */
public enum ModeWorkState {
    NOT_WORK(0),
    REFRIGERATION_STATE(1), //制冷状态
    HEATING_STATE(2); // 制热状态

    private int state;

    ModeWorkState(int state) {
        this.state = state;
    }

    public static ModeWorkState getModeWorkState(int state) {
        if (state == NOT_WORK.state) {
            return NOT_WORK;
        } else if (state == REFRIGERATION_STATE.state) {
            return REFRIGERATION_STATE;
        } else if (state == HEATING_STATE.state) {
            return HEATING_STATE;
        } else {
            // Any other code gives null.
            return null;
        }
    }
}
