/*
 * Maps an online status code to a constant; codes 0, 1, 3 and 4 each map to their own constant.
 */
package com.velravik.sdk.platform.constant.device;

public enum OnlineType {
    /**
     * 不在线
     */
    OFFLINE(0),
    /**
     * 在线
     */
    ONLINE(1),
    /**
     * 其他
     */
    OTHER(2),
    /**
     * 悬起
     */
    SUSPEND(3),

    SLEEP(4);

    private int num;

    /**
     * Every other code, including OTHER's own 2, returns OTHER, so the result is never null.
     */
    public static OnlineType getOnlineType(int num){
        if(ONLINE.num == num){
            return ONLINE;
        }else if(OFFLINE.num == num){
            return OFFLINE;
        }else if(SUSPEND.num == num){
            return SUSPEND;
        }
        else if(SLEEP.num == num){
            return SLEEP;
        }else{
            return OTHER;
        }
    }

    OnlineType(int num){
        this.num = num;
    }

    public int getNum() {
        return num;
    }
}
