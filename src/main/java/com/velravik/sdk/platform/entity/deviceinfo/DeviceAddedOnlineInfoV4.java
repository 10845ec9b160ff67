/*
 * Reports, for one device id, whether it exists and whether it is added, its owner name and alias,
 * its online type and its product types. Setters come first and getters after, with the fields
 * declared among them; Java lets earlier methods use fields declared later in the class.
 */
package com.velravik.sdk.platform.entity.deviceinfo;

import com.velravik.sdk.platform.constant.device.ProductType;

import com.velravik.sdk.platform.constant.device.OnlineType;

import com.velravik.sdk.platform.constant.deviceinfo.AddedState;

import com.velravik.sdk.platform.constant.deviceinfo.ExistedState;

import java.util.List;

public class DeviceAddedOnlineInfoV4 {




    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setExistedState(ExistedState existedState) {
        this.existedState = existedState;
    }

    public void setAddedState(AddedState addedState) {
        this.addedState = addedState;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }
    /**
     * ownerAlias and productTypes can be set but have no getter here, unlike the other five
     * fields.
     */
    private String ownerAlias;

    public void setOwnerAlias(String ownerAlias) {
        this.ownerAlias = ownerAlias;
    }

    public void setOnlineType(OnlineType onlineType) {
        this.onlineType = onlineType;
    }
    /**
     * The list reference is stored as given, not copied.
     */
    private List<ProductType> productTypes;

    public void setProductTypes(List<ProductType> productTypes) {
        this.productTypes = productTypes;
    }
    private String deviceId;

    public String getDeviceId() {
        return deviceId;
    }
    private AddedState addedState;

    public AddedState getAddedState() {
        return addedState;
    }
    private String ownerName;

    public String getOwnerName() {
        return ownerName;
    }
    private OnlineType onlineType;

    public OnlineType getOnlineType() {
        return onlineType;
    }
    private ExistedState existedState;

    public ExistedState getExistedState() {
        return existedState;
    }
}
