/*
 * Represents the login-security switch as 0 for CLOSE and 1 for OPEN.
 */
package com.velravik.sdk.platform.constant.user;

/**
 * 登录安全 开关枚举值
 */
public enum LoginDetect {

    CLOSE(0),
    OPEN(1);

    private int value;

    LoginDetect(int value) {
        this.value = value;
    }

    /**
     * Instance method, so it is called on an existing constant; only 0 gives CLOSE, any other
     * value gives OPEN.
     */
    public LoginDetect getLoginDetect(int mValue) {
        if (mValue == CLOSE.value) {
            return CLOSE;
        } else if (mValue == OPEN.value) {
            return OPEN;
        } else {
            return OPEN;
        }
    }

    public int getValue() {
        return value;
    }
}
