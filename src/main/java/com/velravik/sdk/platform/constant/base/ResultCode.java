/*
 * Platform result code 0 means success, and resultOk only compares against it.
 */
package com.velravik.sdk.platform.constant.base;

public class ResultCode {

    public static final int RESULT_OK = 0;

    public static final boolean resultOk(int code){
        return code == RESULT_OK;
    }

}
