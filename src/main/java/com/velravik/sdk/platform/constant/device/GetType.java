/*
 * Lists the scopes for fetching devices, with codes 1 to 6, and converts a code back to its
 * constant.
 */
package com.velravik.sdk.platform.constant.device;

/**
 * 设备获取类型
 */
public enum GetType {
    /**我的设备*/
    MINE(1),
    /**分享给我的*/
    SHARE_WITH_ME(2),
    /**公有的*/
    PUBLIC(3),
    /**关注的*/
    ATTENTION(4),
    /**我的分享 */
    SHARE_WITH_OTHERS(5),
    /**我的家庭*/
    FAMILY(6);

    private int num;

    GetType(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    /**
     * Codes start at 1, so 0 or anything above 6 returns null, and a caller must check for null
     * before using the result.
     */
    public static GetType getGetType(int num){
        if(num == MINE.num){
            return MINE;
        }else if(num == SHARE_WITH_ME.num){
            return SHARE_WITH_ME;
        }else if(num == PUBLIC.num){
            return PUBLIC;
        }else if(num == ATTENTION.num){
            return ATTENTION;
        }else if(num == SHARE_WITH_OTHERS.num){
            return SHARE_WITH_OTHERS;
        }else if(num == FAMILY.num){
            return FAMILY;
        }else {
            return null;
        }
    }
}
