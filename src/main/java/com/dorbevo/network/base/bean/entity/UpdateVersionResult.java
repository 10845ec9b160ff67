package com.dorbevo.network.base.bean.entity;

/**
 * type: one of the DEVICE_UPDATE_TYPE_* codes.
 */
public class UpdateVersionResult {
    private int type;

    public int getType() {
        return type;
    }
}
