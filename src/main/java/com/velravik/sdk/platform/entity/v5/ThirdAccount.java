package com.velravik.sdk.platform.entity.v5;

/**
 * A third-party account bound to the user.
 */
public class ThirdAccount {
    /**
     * Both fields stay null until their setters run; no defaults are applied.
     */
    private AccountType accountType;
    private String nickName;

    public void setAccountType(AccountType accountType) {
        this.accountType = accountType;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
