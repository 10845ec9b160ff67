/*
 * Two-state switch whose int codes are 0 for CLOSE and 1 for OPEN, with a lookup from code back to
 * constant.
 */
package com.velravik.sdk.iotdevice.func.base.constants;

public enum  NightModeSwitch {
    CLOSE(0), OPEN(1);
    private int value;

    private NightModeSwitch(int val){
        value = val;
    }
    public int getValue() {
        return value;
    }

    /**
     * Any code other than 0 or 1, such as 5, falls back to CLOSE rather than failing.
     */
    public static NightModeSwitch getNightModeSwitch(int value){
        if(CLOSE.value == value){
            return CLOSE;
        }else if(OPEN.value == value){
            return OPEN;
        }else{
            return CLOSE;
        }
    }


}
