/*
 * Converts between a door magnet's numeric status and the enum: CLOSE is 0 and OPEN is 1.
 */
package com.velravik.sdk.iotdevice.func.magnet.constatnt;

public enum MagnetStatus {

    CLOSE(0),
    OPEN(1);

    private int status;

    MagnetStatus(int status) {
        this.status = status;
    }

    public int getStatusValue() {
        return status;
    }

    /**
     * Any other value, such as 7, falls back to CLOSE rather than returning null.
     */
    public static MagnetStatus getRingStatus(int status) {
        if (CLOSE.status == status) {
            return CLOSE;
        } else if (OPEN.status == status) {
            return OPEN;
        }
        return CLOSE;
    }
}
