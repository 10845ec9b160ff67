/*
 * Maps lock alarm codes 1 to 3 to exception constants, with OTHER holding 0.
 */
package com.velravik.sdk.platform.constant.device;

public enum LockExceptionType {
    UNLOCK_3_FAILURE(1),LOCK_PRIED(2),BREAKING_INTO(3),OTHER(0);
    int state;
    private LockExceptionType(int state){
        this.state = state;
    }

    public int getState() {
        return state;
    }

    /**
     * Any code other than 1, 2 or 3 returns OTHER, so 0 and an unknown code such as 7 look the
     * same to a caller.
     */
    public static LockExceptionType getLockState(int state){
        if(state == UNLOCK_3_FAILURE.state){
            return LockExceptionType.UNLOCK_3_FAILURE;
        }else if(state == LOCK_PRIED.state){
            return LockExceptionType.LOCK_PRIED;
        }else if(state == BREAKING_INTO.state){
            return LockExceptionType.BREAKING_INTO;
        }else{
            return OTHER;
        }

    }
}
