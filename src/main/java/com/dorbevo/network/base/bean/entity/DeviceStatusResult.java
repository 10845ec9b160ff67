/*
 * Carries one int status. Left unset, it reads 0, the value of ApiConstant.OPEN_STATUS_OFF.
 */
package com.dorbevo.network.base.bean.entity;

public class DeviceStatusResult {
    private int open_status;

    public int getOpen_status() {
        return open_status;
    }

    public void setOpen_status(int open_status) {
        this.open_status = open_status;
    }
}
