/*
 * Holds an account profile as four strings fixed at construction; there are only getters, so
 * nothing in this class can change them afterwards.
 */
package com.velravik.sdk.platform.entity.user;

/**
 * Profile of an account as the platform returns it.
 */
public class UserInfo {
    private String userName;
    private String alias;
    private String sign;
    private String photoUrl;

    /**
     * Stores each argument as given; a null argument stays null.
     */
    public UserInfo(String userName, String alias, String sign, String photoUrl) {
        this.userName = userName;
        this.alias = alias;
        this.sign = sign;
        this.photoUrl = photoUrl;
    }

    public String getUserName() {
        return userName;
    }

    public String getAlias() {
        return alias;
    }

    public String getSign() {
        return sign;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }
}
