/*
 * Converts the confirmation state of a family member between codes 0 to 2 and enum constants, with
 * 2 marking a join request that awaits the creator.
 */
package com.velravik.sdk.platform.constant.v3.family;

/**
 * Function: 家庭成员确认类型 <br/>
 * <br/>
 */

public enum FamilyConfirmType {

    /**
     * 成员确认 此时无确认中间态
     */
    MEMBER_CONFIRM(0),

    /**
     * 已确认 家庭加入成功
     */
    IS_CONFIRMED(1),

    /**
     * 创建者确认 此时确认中间态，有成员申请加入，等待创建者同意
     */
    CREATER_CONFIRM(2);

    private int type;

    FamilyConfirmType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * Unknown codes such as 3 return null, so a caller that uses the result without checking it
     * gets a NullPointerException.
     */
    public static FamilyConfirmType getFamilyConfirmType(int type) {
        if (type == MEMBER_CONFIRM.type) {
            return MEMBER_CONFIRM;
        } else if (type == IS_CONFIRMED.type) {
            return IS_CONFIRMED;
        } else if (type == CREATER_CONFIRM.type) {
            return CREATER_CONFIRM;
        } else {
            return null;
        }
    }

}
