/*
 * Plain holder with no logic for two token strings, a String uid, and the ints expire_time and
 * isdebug. Its token and expiry fields match RefreshTokenResult in name and type.
 */
package com.dorbevo.network.base.bean.entity;

public class LoginResult {
    private String api_token;
    /**
     * uid is a String here, while MsgAllInfo keeps uid as an int.
     */
    private String uid;
    private String refresh_token;
    /**
     * No unit is fixed for expire_time in this class; left unset, both ints read 0.
     */
    private int expire_time;
    private int isdebug;

    public String getApi_token() {
        return api_token;
    }

    public void setApi_token(String api_token) {
        this.api_token = api_token;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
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

    public int getIsdebug() {
        return isdebug;
    }

    public void setIsdebug(int isdebug) {
        this.isdebug = isdebug;
    }
}
