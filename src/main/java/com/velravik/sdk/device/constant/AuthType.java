/*
 * Maps each authentication kind to an int code; TOKEN is 1.
 */
package com.velravik.sdk.device.constant;

public enum AuthType {
    TOKEN(1);

    private final int value;

    AuthType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
