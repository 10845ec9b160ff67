/*
 * Plain mutable record of one stored account, each field read and written through its own accessor
 * pair. It holds the token, account name, password, user id, login flag, last login time, photo
 * URL, sign, alias and the is_perfect flag.
 */
package com.velravik.sdk.platform.cache;

/**
 * A signed-in account as stored by UserDao; the database columns are the field names
 * (queries use accountName, is_login and last_login_time).
 */
public class User {
    /**
     * Row id; no accessor in this class reads or writes it.
     */
    private int id;
    /**
     * Package-private, unlike the other fields, so classes in this package can reach it directly
     * as well as through getToken and setToken.
     */
    String token;
    private String accountName;
    private String password;
    private String userId;
    /**
     * Backs the is_login column that queries filter on; it is exposed as isLogin and setLogin
     * rather than under the column name.
     */
    private boolean is_login;
    private long last_login_time;
    private String photoUrl;
    private String sign;
    private String alias;
    private boolean is_perfect;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public boolean isLogin() {
        return is_login;
    }

    public void setLogin(boolean login) {
        is_login = login;
    }

    public long getLastLoginTime() {
        return last_login_time;
    }

    public void setLastLoginTime(long lastLoginTime) {
        last_login_time = lastLoginTime;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    /**
     * Named after the column rather than as isPerfect, so callers use getIs_perfect and
     * setIs_perfect.
     */
    public boolean getIs_perfect() {
        return is_perfect;
    }

    public void setIs_perfect(boolean is_perfect) {
        this.is_perfect = is_perfect;
    }
}
