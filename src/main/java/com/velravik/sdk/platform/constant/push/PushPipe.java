package com.velravik.sdk.platform.constant.push;

/**
 * How a push platform delivers: as a data (transparent) message or as a notification.
 */
public enum PushPipe {
    /**
     * Sent by getValue(): 1 transparent, 2 notify, not the ordinal.
     */
    TRANSPARENT_PIPE(1),
    NOTIFY_PIPE(2);

    private int value;

    PushPipe(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
