/*
 * Reply payload with only isdebug, an int that getIsdebug reads.
 */
package com.dorbevo.network.base.bean.entity;

public class UserInfoResult {
    private int isdebug;

    public int getIsdebug() {
        return isdebug;
    }
}
