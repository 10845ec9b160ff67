package com.velravik.sdk.platform.entity.v3;

public class FamilyMemberInfo {
    private boolean isConfirmed;

    public void setIsConfirmed(boolean isConfirmed) {
        this.isConfirmed = isConfirmed;
    }
    private long createTime;

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
