/*
 * Maps the client's word size to the integer codes 1 and 2 and back; getClientOsByte returns null
 * for any other code, so callers must handle an unknown value.
 */
package com.velravik.sdk.platform.constant.base;

/**
 * <p>Description: Linux 服务器获取安全信息需要用到客户端的关键信息</p>
 */

public enum ClientOsByte {

    /** 32位系统 */
    _32(1),
    /** 64位系统 */
    _64(2);

    private int num;

    ClientOsByte(int num){
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    public static ClientOsByte getClientOsByte(int num){
        if(_32.num == num){
            return _32;
        }else if(_64.num == num){
            return _64;
        }else{
            return null;
        }
    }
}
