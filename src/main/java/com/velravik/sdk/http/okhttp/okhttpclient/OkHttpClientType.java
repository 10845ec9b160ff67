/*
 * Lists the kinds of base client, each with a fixed integer code, and converts a code back into
 * its constant.
 */
package com.velravik.sdk.http.okhttp.okhttpclient;

/**
 * @hide
 */

public enum OkHttpClientType {
    DEFAULT(0),//普通OkHttp无https相关配置
    UNSAFE_HTTPS(1),//危险的https相关配置
    SAFE_HTTPS(2);//安全的https相关配置

    private int type;

    OkHttpClientType(int type) {
        this.type = type;
    }

    public int getTypeValue() {
        return type;
    }

    /**
     * Linear lookup by code: 0, 1 and 2 return DEFAULT, UNSAFE_HTTPS and SAFE_HTTPS. Any other
     * integer, such as 3 or -1, throws IllegalArgumentException.
     */
    public static OkHttpClientType getOkHttpClientType(int typeValue) {
        if (DEFAULT.type == typeValue) {
            return DEFAULT;
        } else if (UNSAFE_HTTPS.type == typeValue) {
            return UNSAFE_HTTPS;
        } else if (SAFE_HTTPS.type == typeValue) {
            return SAFE_HTTPS;
        }
        else {
            throw new IllegalArgumentException("Illegal type value");
        }
    }

}
