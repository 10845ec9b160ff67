/*
 * Pairs the hub's two guard modes with the wire codes 0 and 1, converting in both directions.
 */
package com.velravik.sdk.iotdevice.func.hub;

public enum GuardModel {
    OUT_GUARD(0), IN_GUARD(1);
    private int value;

    GuardModel(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static GuardModel getGuardModel(int value) {
        if (OUT_GUARD.value == value) {
            return OUT_GUARD;
        } else if (IN_GUARD.value == value) {
            return IN_GUARD;
        }
        // An unmatched code defaults to OUT_GUARD rather than null, so an unrecognised code looks
        // the same as 0.
        return OUT_GUARD;
    }
}
