/*
 * Pairs each lock kind with its integer code, 1 or 2, and looks a code back up; getSmartLockType
 * returns null for any other code.
 */
package com.velravik.sdk.iotdevice.func.smartsocket.entity;

public enum SmartLockType {
    PWD_LOCK(1),//密码锁
    NOPWD_LOCK(2);//普通锁

    private int type;

    SmartLockType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public static SmartLockType getSmartLockType(int type) {
        if (PWD_LOCK.type == type) {
            return PWD_LOCK;
        } else if (NOPWD_LOCK.type == type) {
            return NOPWD_LOCK;
        }
        return null;
    }
}
