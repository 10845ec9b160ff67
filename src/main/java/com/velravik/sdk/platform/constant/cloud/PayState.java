/*
 * Payment outcome coded 0 success and 1 failure. getType returns null for other codes, so an
 * unknown result counts as neither.
 */
package com.velravik.sdk.platform.constant.cloud;

public enum  PayState {

    SUCCESS(0),
    FAILURE(1);

    PayState(int num){
        this.num = num;
    }

    private int num;

    public static PayState getType(int num){
        if(num == SUCCESS.num){
            return SUCCESS;
        }else if(num == FAILURE.num){
            return FAILURE;
        }else{
            return null;
        }
    }

    public int getNum() {
        return num;
    }
}
