/*
 * Reports, for one device id, its owner's name and alias, whether it is already added and whether
 * it is online; the last two are enum-typed, and every field is set by its own setter.
 */
package com.velravik.sdk.platform.entity.v5;

import com.velravik.sdk.platform.constant.device.OnlineType;

import com.velravik.sdk.platform.constant.deviceinfo.AddedState;

public class DeviceAddOnlineInfo {

    private String deviceId;

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
    private String ownerAlias;

    public void setOwnerAlias(String ownerAlias) {
        this.ownerAlias = ownerAlias;
    }
    private String ownerName;

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }
    private AddedState addedState;

    public void setAddedState(AddedState addedState) {
        this.addedState = addedState;
    }
    private OnlineType onlineType;

    public void setOnlineType(OnlineType onlineType) {
        this.onlineType = onlineType;
    }
}
