/*
 * Maps a lock action code to LOCK for 0 or UNLOCK for 1.
 */
package com.velravik.sdk.platform.constant.device;

public enum LockAction {
    LOCK(0),UNLOCK(1),OTHER(2);

    int action;
    LockAction(int action){
        this.action = action;
    }


    public int getAction() {
        return action;
    }

    /**
     * Every other value, including OTHER's own 2 and negatives, returns OTHER, never null.
     */
    public static LockAction getLockAction(int action){
        if(action == LOCK.action){
            return LOCK;
        }else if(action == UNLOCK.action){
            return UNLOCK;
        }else{
            return OTHER;
        }

    }
}
