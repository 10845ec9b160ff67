/*
 * Permission role enum with a single constant, OTHER, whose stored num is 0.
 */
package com.velravik.sdk.platform.entity.v5;

public enum SharePermission {

    OTHER (0);

    int num = 0;

    SharePermission(int role) {
        this.num = role;
    }

    public int getNum(SharePermission role) {
        if (role == OTHER) {
            return 0;
        }
        return 0;
    }
}
