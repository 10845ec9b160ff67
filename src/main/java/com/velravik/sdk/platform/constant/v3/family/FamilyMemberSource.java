/*
 * Records how a member entered a family: by invitation (1) or by joining on their own (2).
 */
package com.velravik.sdk.platform.constant.v3.family;

/**
 * Function: 家庭成员信息来源 <br/>
 * <br/>
 */

public enum FamilyMemberSource {

    /**
     * 邀请添加
     */
    CREATER_INVITE(1),

    /**
     * 主动加入
     */
    MEMBER_JOIN(2);

    private int type;

    FamilyMemberSource(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * Any code other than 2, including 0 or 3, resolves to CREATER_INVITE, so this lookup never
     * returns null.
     */
    public static FamilyMemberSource getFamilyMemberSource(int type) {
        if (CREATER_INVITE.type == type) {
            return CREATER_INVITE;
        } else if (MEMBER_JOIN.type == type) {
            return MEMBER_JOIN;
        } else {
            return CREATER_INVITE;
        }
    }

}
