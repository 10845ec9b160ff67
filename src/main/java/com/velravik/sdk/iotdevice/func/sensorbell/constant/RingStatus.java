/*
 * Converts between a doorbell's numeric ring status and the enum: CLOSE is 0 and OPEN is 1.
 */
package com.velravik.sdk.iotdevice.func.sensorbell.constant;

public enum RingStatus {

    CLOSE(0),
    OPEN(1);

    private int status;

    RingStatus(int status) {
        this.status = status;
    }

    public int getStatusValue() {
        return status;
    }

    /**
     * Any other value, such as 5, falls back to CLOSE rather than returning null.
     */
    public static RingStatus getRingStatus(int status) {
        if (CLOSE.status == status) {
            return CLOSE;
        } else if (OPEN.status == status) {
            return OPEN;
        }
        return CLOSE;
    }
}
