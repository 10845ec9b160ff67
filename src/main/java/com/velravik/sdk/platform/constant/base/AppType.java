package com.velravik.sdk.platform.constant.base;

/**
 * Client platform sent as client_type / app_type.
 */
public enum AppType {
    /**
     * The numbers, not ordinal(), are what is sent, so ANDROID is 2, not 1.
     */
    IOS(1),
    ANDROID(2);

    private int num;

    AppType(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }
}
