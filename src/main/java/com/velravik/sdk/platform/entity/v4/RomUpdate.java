/*
 * Records a device's update outcome as two flags, one for the ROM and one for Wi-Fi; both start
 * false until their setters run.
 */
package com.velravik.sdk.platform.entity.v4;

public class RomUpdate {
    private String deviceId;

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
    private boolean romUpdateSuccess;

    public void setRomUpdateSuccess(boolean romUpdateSuccess) {
        this.romUpdateSuccess = romUpdateSuccess;
    }
    private boolean wifiUpdateSuccess;

    public void setWifiUpdateSuccess(boolean wifiUpdateSuccess) {
        this.wifiUpdateSuccess = wifiUpdateSuccess;
    }
}
