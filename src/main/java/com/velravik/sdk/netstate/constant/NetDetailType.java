/*
 * Detailed network kinds, each with a short text label; getString returns that label and treats
 * null as NONE, giving "none".
 */
package com.velravik.sdk.netstate.constant;

public enum NetDetailType {
    NONE("none"), WIFI("wifi"), MOBILE_2G("2g"), MOBILE_3G("3g"), MOBILE_4G("4g"), MOBILE_5G("5g"), MOBILE_UNKNOWN("mobile");

    private final String name;

    NetDetailType(String name) {
        this.name = name;
    }

    public static String getString(NetDetailType type) {
        return type == null ? NONE.name : type.name;
    }
}
