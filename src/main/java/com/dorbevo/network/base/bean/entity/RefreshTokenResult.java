/*
 * Holds a replacement token pair and expiry. These are the same three fields, with the same names
 * and types, as in LoginResult, without uid or isdebug, so values can be copied field by field
 * between the two.
 */
package com.dorbevo.network.base.bean.entity;

public class RefreshTokenResult {
    private String api_token;
    private String refresh_token;
    private int expire_time;

    public String getApi_token() {
        return api_token;
    }

    public void setApi_token(String api_token) {
        this.api_token = api_token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public int getExpire_time() {
        return expire_time;
    }

    public void setExpire_time(int expire_time) {
        this.expire_time = expire_time;
    }
}
