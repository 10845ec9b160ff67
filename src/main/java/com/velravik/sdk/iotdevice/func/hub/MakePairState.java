/*
 * Pairs the hub pairing start and stop commands with the wire codes 1 and 2.
 */
package com.velravik.sdk.iotdevice.func.hub;

public enum MakePairState {
    START(1), STOP(2);
    private int state;

    MakePairState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    public static MakePairState getMakePairState(int value) {
        if (value == START.state) {
            return START;
        } else if (value == STOP.state) {
            return STOP;
        }
        // An unrecognised code returns null with no default, so callers must null-check the
        // result.
        return null;
    }
}
