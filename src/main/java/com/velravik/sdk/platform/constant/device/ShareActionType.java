package com.velravik.sdk.platform.constant.device;

/**
 * Share action of UserDeviceShare; the public and cancel-all forms are sent as the private ones.
 */
public enum ShareActionType {
    /**
     * The numbers start at 1, while ordinal() starts at 0. Send getNum().
     */
    ADD_PRIVATE_SHARE(1),
    CANCEL_SHARE(2),
    SET_PUBLIC_SHARE(3),
    CANCEL_PUBLIC_SHARE(4),
    CANCEL_ALL_SHARE(5);

    private int num;

    ShareActionType(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }
}
