/*
 * Converts system message categories, sharing (1) and plain notice (2), from integer codes.
 */
package com.velravik.sdk.platform.constant.v3.message;

/**
 * Function: 系统消息类型 <br/>
 */

public enum SystemMsgType {

    SHARE(1),//分享类
    NORMAL(2);//普通提示

    private int type;

    SystemMsgType(int num) {
        this.type = num;
    }


    /**
     * Any code except 1 or 2 returns null; the stored code has no getter and is read only inside
     * this enum.
     */
    public static SystemMsgType geSysMsgType(int type){
        if (type == SHARE.type) {

            return SHARE;
        } else if (type == NORMAL.type){

            return NORMAL;
        }
        return null;
    }

}
