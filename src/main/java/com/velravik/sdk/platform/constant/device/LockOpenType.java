/*
 * Names the ways a lock was opened, each with an integer code, and maps a code back to its
 * constant.
 */
package com.velravik.sdk.platform.constant.device;

public enum LockOpenType {
    OTHER(0),FINGER_PRINT(1),PASSWORD(2),CREDIT_CARD(3),REMOTE(4),IRIS(5),FACE(6),KEY(7);
    int type;
    private LockOpenType(int type){
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * Codes 1 to 7 each return their own constant; 0 and any unknown code, such as 8 or -1, return
     * OTHER, so the result is never null.
     */
    public static LockOpenType getLockOpenType(int type){
        if(type == LockOpenType.FINGER_PRINT.type){
            return LockOpenType.FINGER_PRINT;
        }else if(type == LockOpenType.PASSWORD.type){
            return LockOpenType.PASSWORD;
        }else if(type == LockOpenType.CREDIT_CARD.type){
            return LockOpenType.CREDIT_CARD;
        }else if(type == LockOpenType.REMOTE.type){
            return LockOpenType.REMOTE;
        } else if(type == LockOpenType.IRIS.type){
            return LockOpenType.IRIS;
        } else if(type == LockOpenType.FACE.type){
            return LockOpenType.FACE;
        }else if(type == LockOpenType.KEY.type){
            return LockOpenType.KEY;
        }else{
            return OTHER;
        }
    }
}
