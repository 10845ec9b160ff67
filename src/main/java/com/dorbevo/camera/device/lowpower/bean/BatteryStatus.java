package com.dorbevo.camera.device.lowpower.bean;

/**
 * Battery state of a low power camera as the list shows it.
 */
public class BatteryStatus {

    private String deviceId;
    private int quality;
    private int standbyPower;
    private int workPower;
    private int color;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public int getQuality() {
        return quality;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public int getStandbyPower() {
        return standbyPower;
    }

    public void setStandbyPower(int standbyPower) {
        this.standbyPower = standbyPower;
    }

    public int getWorkPower() {
        return workPower;
    }

    public void setWorkPower(int workPower) {
        this.workPower = workPower;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
