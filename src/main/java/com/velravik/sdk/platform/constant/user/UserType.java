/*
 * Maps the kind of registration account to a numeric code.
 */
package com.velravik.sdk.platform.constant.user;

/**
 * 注册用户类型
 */
public enum UserType {

    EMAIL(1), //注册账号为邮箱
    PHONE(2);//注册账号为手机号

    private int num;

    UserType(int num) {
        this.num = num;
    }

    public int getNum(){
        return num;
    }

    /**
     * Only 1 gives EMAIL; every other value, including 0, gives PHONE.
     */
    public static UserType getUserType(int num){
        return num == 1 ? EMAIL : PHONE;
    }
}
