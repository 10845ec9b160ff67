/*
 * Reports, for one device id, its added state, owner name and alias, and online type, each written
 * through a setter. No getters are declared, so this class offers no way to read the values back.
 */
package com.velravik.sdk.platform.entity.deviceinfo;

import com.velravik.sdk.platform.constant.device.OnlineType;

import com.velravik.sdk.platform.constant.deviceinfo.AddedState;

public class DeviceAddedOnlineInfoV3 {

    private String deviceId;

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
    private AddedState addedState;

    public void setAddedState(AddedState addedState) {
        this.addedState = addedState;
    }
    private String ownerName;

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }
    private String ownerAlias;

    public void setOwnerAlias(String ownerAlias) {
        this.ownerAlias = ownerAlias;
    }
    private OnlineType onlineType;

    public void setOnlineType(OnlineType onlineType) {
        this.onlineType = onlineType;
    }
}
