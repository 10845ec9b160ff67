/*
 * Read-only entry of a signed list: name, signature, size, ret_code and time_len, with getters
 * only; size and time_len are longs, ret_code an int.
 */
package com.velravik.sdk.platform.entity.cloud;

public class SignInfo {
    private String name;

    public String getName() {
        return name;
    }
    private String sign;

    public String getSign() {
        return sign;
    }
    private long size;

    public long getSize() {
        return size;
    }
    private int ret_code;

    public int getRet_code() {
        return ret_code;
    }
    private long time_len;

    public long getTime_len() {
        return time_len;
    }
}
