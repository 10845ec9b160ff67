/*
 * Converts firmware update states and their integer codes in both directions.
 */
package com.velravik.sdk.platform.constant.deviceinfo;

/**
 * The codes skip 2 (they are 0, 1, 3, 4 and 5), so getType(2) returns null, like any other code
 * without a constant.
 */
public enum  RomStatus {
    NO_NEED_UPDATE (0),
    NEED_UPDATE (1),
    LOADING_FOR_UPDATE (3),
    UPDATING (4),
    UPDATE_FAIL(5);

    private int num;
    RomStatus(int i) {
        this.num = i;
    }
    public int getValue(){
        return num;
    }
    public static RomStatus getType(int status){
        if(NO_NEED_UPDATE.num == status){
            return NO_NEED_UPDATE;
        }
        if(NEED_UPDATE.num == status){
            return NEED_UPDATE;
        }
        if(LOADING_FOR_UPDATE.num == status){
            return LOADING_FOR_UPDATE;
        }
        if(UPDATING.num == status){
            return UPDATING;
        }
        if(UPDATE_FAIL.num == status){
            return UPDATE_FAIL;
        }
        return null;
    }
}
