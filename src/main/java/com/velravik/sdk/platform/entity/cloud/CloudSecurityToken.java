/*
 * Read-only holder whose snake_case fields have getters only: a list of SignInfo entries, a URL
 * prefix and suffix, an int offset and a long cur_time.
 */
package com.velravik.sdk.platform.entity.cloud;

import java.util.List;

public class CloudSecurityToken {
    private List<SignInfo> sign_info;

    public List<SignInfo> getSign_info() {
        return sign_info;
    }
    private String url_prefix;

    public String getUrl_prefix() {
        return url_prefix;
    }
    private String url_suffix;

    public String getUrl_suffix() {
        return url_suffix;
    }
    private int offset;

    public int getOffset() {
        return offset;
    }
    private long cur_time;

    public long getCur_time() {
        return cur_time;
    }
}
