/*
 * Mutable holder for an integer code and a user account string, read and written only through
 * getters and setters.
 */
package com.dorbevo.camera.smart.push.jpush.bean;

public class JPushMessageBaseExtras {

    private int code;
    private String user_account;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getUser_account() {
        return user_account;
    }

    public void setUser_account(String user_account) {
        this.user_account = user_account;
    }
}
