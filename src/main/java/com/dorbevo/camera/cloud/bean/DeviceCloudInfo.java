/*
 * Mutable holder that CloudHelper fills per device and stores in DeviceCloudCache: the device and
 * its ID, the server's UserCloudInfo, the derived CloudDetailState and whether the service was
 * used.
 */
package com.dorbevo.camera.cloud.bean;

import com.velravik.sdk.platform.entity.cloud.UserCloudInfo;
import com.velravik.sdk.platform.entity.device.Device;

public class DeviceCloudInfo {
    /**
     * Stays null when the server's state reply has no entry for this device.
     */
    private CloudDetailState cloudState;
    private boolean isUsed;
    /**
     * Null when no matching record came back from the server.
     */
    private UserCloudInfo cloudInfo;
    private Device device;
    private String deviceId;

    public CloudDetailState getCloudState() {
        return cloudState;
    }

    public void setCloudState(CloudDetailState cloudState) {
        this.cloudState = cloudState;
    }

    public boolean isUsed() {
        return isUsed;
    }

    public void setUsed(boolean used) {
        isUsed = used;
    }

    public UserCloudInfo getCloudInfo() {
        return cloudInfo;
    }

    public void setCloudInfo(UserCloudInfo cloudInfo) {
        this.cloudInfo = cloudInfo;
    }

    public Device getDevice() {
        return device;
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void update(DeviceCloudInfo info) {

    }
}
