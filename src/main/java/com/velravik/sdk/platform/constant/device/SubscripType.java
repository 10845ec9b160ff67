package com.velravik.sdk.platform.constant.device;

/**
 * Whether an added device takes a service subscription.
 */
public enum SubscripType {
    /**
     * Value 0 means no subscription. Use getValue, not ordinal, when sending.
     */
    NOT_SUPPORT_SUBSCRIPTION(0),
    SUPPORT_SUBSCRIPTION(1);

    private int value;

    SubscripType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
