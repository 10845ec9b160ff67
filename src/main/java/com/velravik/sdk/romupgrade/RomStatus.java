/*
 * Maps the platform's numeric firmware status codes to named states; codes 2 and 6 have no
 * constant.
 */
package com.velravik.sdk.romupgrade;

public enum RomStatus {
    NO_NEED(0),
    NEED_UPGRADE(1),
    DOWNLOADING(3),
    UPGRADING(4),
    UPGRADE_FAILED(5),
    NEW_ROM_DOWNLOAD_COMPLETE(7);

    private int status;

    RomStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public static RomStatus getStatus(int status) {
        for (RomStatus romStatus : RomStatus.values()) {
            if (status == romStatus.getStatus()) {
                return romStatus;
            }
        }
        // Any unlisted code, including negative ones, yields null rather than an exception, so
        // callers must handle null.
        return null;
    }
}
