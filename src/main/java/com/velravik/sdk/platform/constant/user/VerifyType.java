/*
 * Converts verification-code purposes between integer codes 1 to 3 and enum constants.
 */
package com.velravik.sdk.platform.constant.user;

/**
 * 校验码类型
 */
public enum VerifyType {

    USER_REGIST_VERIFY(1), //用户注册校验
    USER_FIND_PWD_VERIFY(2), //找回密码校验
    USER_TERMINAL_CHECK(3); //终端校验

    private int type;

    VerifyType(int type) {
        this.type = type;
    }

    public int getType(){
        return type;
    }

    /**
     * Codes 1, 2 and 3 map to their own constants; any other code, such as 0 or 4, falls back to
     * USER_REGIST_VERIFY, so the result is never null.
     */
    public static VerifyType getVerifyType(int mType) {
        if (USER_REGIST_VERIFY.type == mType) {
            return USER_REGIST_VERIFY;
        } else if (USER_FIND_PWD_VERIFY.type == mType){
            return USER_FIND_PWD_VERIFY;
        } else if (USER_TERMINAL_CHECK.type == mType) {
            return USER_TERMINAL_CHECK;
        } else {
            return USER_REGIST_VERIFY;
        }
    }
}
