/*
 * Maps garage door states to the integers 0 (Open) and 1 (Close), with -1 reserved for Unknown.
 */
package com.velravik.sdk.iotdevice.func.garagedoor.constant;

public enum GarageDoorState {
    Open(0), Close(1), Unknown(-1);
    private final int intVal;

    GarageDoorState(int intVal) {
        this.intVal = intVal;
    }

    public int getIntVal() {
        return intVal;
    }

    public static GarageDoorState getGarageDoorState(int value) {
        if (value == 0) {
            return Open;
        } else if (value == 1) {
            return Close;
        }

        // Every value other than 0 or 1, including -1 itself, falls through to Unknown.
        return Unknown;
    }
}
