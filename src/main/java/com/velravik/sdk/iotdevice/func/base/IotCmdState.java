/*
 * Maps the numeric result of a run command to SUCCESS for 0 or FAIL for 1.
 */
package com.velravik.sdk.iotdevice.func.base;

public enum IotCmdState {
    SUCCESS(0),
    FAIL(1);
    
    private int  value;

    private IotCmdState(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Any value other than 0 or 1 returns null, so callers must handle a missing state.
     */
    public static IotCmdState getIotCmdState(int cmdResult) {
        if(cmdResult == SUCCESS.value){
            return SUCCESS;
        } else if(cmdResult == FAIL.value){
            return FAIL;
        }
        return null;
    }
}
