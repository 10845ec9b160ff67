/*
 * Maps a lock state code to OPEN for 0, CLOSE for 1 or EXCEPTION for 2.
 */
package com.velravik.sdk.platform.constant.device;

public enum LockState {
    OPEN(0),CLOSE(1),EXCEPTION(2),OTHER(3);
    int state;
    private LockState(int state){
        this.state = state;
    }

    public int getState() {
        return state;
    }

    /**
     * Any other code, including OTHER's own 3, returns OTHER rather than null.
     */
    public static LockState getLockState(int state){
        if(state == LockState.OPEN.state){
            return LockState.OPEN;
        }else if(state == LockState.CLOSE.state){
            return LockState.CLOSE;
        }else if(state == LockState.EXCEPTION.state){
            return LockState.EXCEPTION;
        }else{
            return OTHER;
        }

    }
}
