/*
 * Converts a family member's availability flag between 0/1 codes and enum constants.
 */
package com.velravik.sdk.platform.constant.v3.family;

public enum FamilyMemberStatus {

    /**
     * 禁止
     */
    FORBIDDEN(0),

    /**
     * 可用
     */
    AVAILABLE(1);

    private int status;

    FamilyMemberStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Lookup defaults to FORBIDDEN: only 1 yields AVAILABLE, while 0 and any unexpected code, such
     * as 2, yield FORBIDDEN and never null.
     */
    public static FamilyMemberStatus getFamilyMemberStatus(int status) {
        if (status == FamilyMemberStatus.FORBIDDEN.status) {
            return FamilyMemberStatus.FORBIDDEN;
        } else if (status == FamilyMemberStatus.AVAILABLE.status) {
            return FamilyMemberStatus.AVAILABLE;
        } else {
            return FamilyMemberStatus.FORBIDDEN;
        }
    }
}
