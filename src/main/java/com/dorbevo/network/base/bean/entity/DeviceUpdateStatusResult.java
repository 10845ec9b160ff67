package com.dorbevo.network.base.bean.entity;

/**
 * type: one of the DEVICE_UPDATE_TYPE_* codes.
 */
public class DeviceUpdateStatusResult {
    /**
     * Gson leaves it 0 when the reply omits the key.
     */
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
