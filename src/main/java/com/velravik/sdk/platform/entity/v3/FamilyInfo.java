/*
 * Describes a family by the id and name given to the constructor, plus creator details filled in
 * afterwards, one setter per field.
 */
package com.velravik.sdk.platform.entity.v3;

public class FamilyInfo {
    private String familyId;
    private String name;

    /**
     * Only the id and name are required here; the creator fields stay null, and createTime 0,
     * until their setters run.
     */
    public FamilyInfo(String familyId, String name) {
        this.familyId = familyId;
        this.name = name;
    }
    /**
     * Kept as a long; no unit is fixed by this class.
     */
    private long createTime;

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
    private String createUserAccount;

    public void setCreateUserAccount(String createUserAccount) {
        this.createUserAccount = createUserAccount;
    }
    private String createUserId;

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }
    private String createUserPhoneCode;

    public void setCreateUserPhoneCode(String createUserPhoneCode) {
        this.createUserPhoneCode = createUserPhoneCode;
    }
    private String createUserLikeName;

    public void setCreateUserLikeName(String createUserLikeName) {
        this.createUserLikeName = createUserLikeName;
    }
}
