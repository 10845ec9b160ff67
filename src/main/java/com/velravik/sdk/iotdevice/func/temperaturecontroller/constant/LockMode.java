/*
 * Converts between the lock-mode codes 0 and 1 and the two constants, in both directions.
 */
package com.velravik.sdk.iotdevice.func.temperaturecontroller.constant;

/**
 * @hide
 * 锁定模式
 */
public enum LockMode {
    UNLOCK(0), //不锁定
    LOCK(1); //锁定模式1

    private int mode;

    LockMode(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }

    public static LockMode getLockMode(int mode) {
        if (mode == UNLOCK.mode) {
            return UNLOCK;
        } else if (mode == LOCK.mode) {
            return LOCK;
        } else {
            // Any other code, for example 2, yields null.
            return null;
        }
    }
}
