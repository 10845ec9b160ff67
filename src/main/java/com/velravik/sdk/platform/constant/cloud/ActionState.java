/*
 * Bind states coded 0 and 1. getType is an instance method, so it must be called on some constant,
 * and it returns null for other codes.
 */
package com.velravik.sdk.platform.constant.cloud;

public enum ActionState {

    UNBIND(0),
    BIND(1);

    ActionState(int num){
        this.num = num;
    }

    private int num;

    public ActionState getType(int num){
        if(num == UNBIND.num){
            return UNBIND;
        }else if(num == BIND.num){
            return BIND;
        }else{
            // TODO: mybe will terminate SDK
            return null;
        }
    }
    public int getNum() {
        return num;
    }

}
