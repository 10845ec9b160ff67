/*
 * Describes one member of a family, filled field by field through setters after a no-argument
 * construction. Member source and status are typed by the FamilyMemberSource and
 * FamilyMemberStatus enums rather than raw codes, so only their constants can be stored.
 */
package com.velravik.sdk.platform.entity.v3;

import com.velravik.sdk.platform.constant.v3.family.FamilyMemberStatus;

import com.velravik.sdk.platform.constant.v3.family.FamilyMemberSource;

public class FamilyMemberInfo {

    private String userId;

    public void setUserId(String userId) {
        this.userId = userId;
    }
    private String remark;

    public void setRemark(String remark) {
        this.remark = remark;
    }
    private FamilyMemberSource memberSource;

    public void setMemberSource(FamilyMemberSource memberSource) {
        this.memberSource = memberSource;
    }
    private String userAccount;

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }
    private String userLikeName;

    public void setUserLikeName(String userLikeName) {
        this.userLikeName = userLikeName;
    }
    private String userPhoneCode;

    public void setUserPhoneCode(String userPhoneCode) {
        this.userPhoneCode = userPhoneCode;
    }
    /**
     * Null until its setter runs; nothing here derives it from isConfirmed.
     */
    private FamilyMemberStatus familyMemberStatus;

    public void setFamilyMemberStatus(FamilyMemberStatus familyMemberStatus) {
        this.familyMemberStatus = familyMemberStatus;
    }
    /**
     * Starts false until setIsConfirmed is called; the setter keeps the is-prefix of the field
     * name.
     */
    private boolean isConfirmed;

    public void setIsConfirmed(boolean isConfirmed) {
        this.isConfirmed = isConfirmed;
    }
    /**
     * Stays 0 until its setter runs.
     */
    private long createTime;

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
