/*
 * Outcome of a rename or move, coded 0 success, 1 rename failed and 2 move failed. getModifyState
 * returns null for any other code, which callers must not read as success.
 */
package com.velravik.sdk.platform.constant.cloud;

public enum ModifyState {
    
    MODIFY_SUCCESS(0),
    RENAME_FAILED(1),
    MOVE_FAILED(2);

    ModifyState(int state){
        this.state = state;
    }

    private int state;

    public int getState() {
        return state;
    }

    public static ModifyState getModifyState(int state){
        if(state == MODIFY_SUCCESS.state){
            return MODIFY_SUCCESS;
        }else if(state == RENAME_FAILED.state){
            return RENAME_FAILED;
        }else if(state == MOVE_FAILED.state){
            return MOVE_FAILED;
        }else{
            return null;
        }
    }
}
