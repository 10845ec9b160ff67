package com.velravik.sdk.platform.constant.push;

/**
 * Push channel names sent to the platform.
 */
public enum PushChanel {
    /**
     * The sent names are the getChanel strings, not the constant names.
     */
    XIAOMI("XIAOMI"),
    HUAWEI("HUAWEI"),
    /**
     * Sends NEW_VERSION, not PUSH_NEW_VERSION.
     */
    PUSH_NEW_VERSION("NEW_VERSION");

    private String chanel;

    PushChanel(String chanel) {
        this.chanel = chanel;
    }

    public String getChanel() {
        return chanel;
    }
}
