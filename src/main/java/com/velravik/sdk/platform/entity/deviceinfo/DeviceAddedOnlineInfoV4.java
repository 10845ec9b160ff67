package com.velravik.sdk.platform.entity.deviceinfo;

public class DeviceAddedOnlineInfoV4 {
    private String deviceId;

    public String getDeviceId() {
        return deviceId;
    }
    private int addedState;

    public int getAddedState() {
        return addedState;
    }
    private String ownerName;

    public String getOwnerName() {
        return ownerName;
    }
    private int onlineType;

    public int getOnlineType() {
        return onlineType;
    }
    private int existedState;

    public int getExistedState() {
        return existedState;
    }
}
