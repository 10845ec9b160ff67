/*
 * Plain holder for one stored sign-in: account, password, server uid, access and refresh tokens, a
 * type code and an expiry value, copied column by column to and from the USER_INFO_ENTITY table by
 * UserInfoEntityDao.
 */
package com.dorbevo.camera.smart.db.entity;

/**
 * An account signed in on this phone, one row per account.
 */
public class UserInfoEntity {
    /**
     * Row key, null until the entity is first inserted, when
     * UserInfoEntityDao.updateKeyAfterInsert fills in the SQLite row id.
     */
    private Long id;
    private String account;
    private String password;
    private String uid;
    private String token;
    /**
     * Primitive, so it reads 0 when never set, which matches the NOT NULL TYPE column; expireTime
     * behaves the same way.
     */
    private int type;
    private String refreshToken;
    private long expireTime;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }
}
