package com.dorbevo.camera.device.bean;

/**
 * Whether a camera overwrites its oldest SD card records when the card is full.
 */
public class LoopRecordStatus {

    private String deviceId;
    private boolean status;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public boolean getStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
