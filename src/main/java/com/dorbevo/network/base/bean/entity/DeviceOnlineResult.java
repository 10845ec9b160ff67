/*
 * Reply payload holding one online value; Gson sets it, and there is no setter.
 */
package com.dorbevo.network.base.bean.entity;

/**
 * online: ONLINE_STATUS_OFF or ONLINE_STATUS_ON.
 */
public class DeviceOnlineResult {
    private int online;

    public int getOnline() {
        return online;
    }
}
