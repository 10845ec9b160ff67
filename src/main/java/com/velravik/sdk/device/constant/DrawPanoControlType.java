/*
 * Start and stop actions for panorama drawing, carried as the int codes 1 and 2.
 */
package com.velravik.sdk.device.constant;

public enum DrawPanoControlType {
    START(1), STOP(2);

    private final int type;

    DrawPanoControlType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
