/*
 * Holds one scanned device's data: id, model, company, owner account, added state, online state,
 * product type, photo URL and a platform number. The copy constructor and update each copy all
 * nine fields from another entity. This lets DevInfoEntityCache store copies of incoming results
 * and later refresh those copies in place without swapping objects.
 */
package com.dorbevo.camera.scan.bean;

import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.constant.deviceinfo.AddedState;

public class DeviceInfoEntity {
    private String deviceId;
    private String model;
    private String company;
    private String ownerAccount;
    private AddedState addedState;
    private OnlineType onlineType;
    private ProductType productType;
    private String photoUrl;
    private int platform;

    public DeviceInfoEntity(){

    }

    /**
     * A shallow copy: string and enum references are shared with the source. A null argument
     * throws NullPointerException.
     */
    public DeviceInfoEntity(DeviceInfoEntity infoEntity){
        this.deviceId = infoEntity.getDeviceId();
        this.model = infoEntity.getModel();
        this.company = infoEntity.getCompany();
        this.ownerAccount = infoEntity.getOwnerAccount();
        this.addedState = infoEntity.getAddedState();
        this.onlineType = infoEntity.getOnlineType();
        this.productType = infoEntity.getProductType();
        this.photoUrl = infoEntity.getPhotoUrl();
        this.platform = infoEntity.getPlatform();
    }

    /**
     * Overwrites every field, deviceId included, without null checks. A field that is null in the
     * source therefore clears the matching field here, and a null argument throws.
     */
    public void update(DeviceInfoEntity infoEntity) {
        this.deviceId = infoEntity.getDeviceId();
        this.model = infoEntity.getModel();
        this.company = infoEntity.getCompany();
        this.ownerAccount = infoEntity.getOwnerAccount();
        this.addedState = infoEntity.getAddedState();
        this.onlineType = infoEntity.getOnlineType();
        this.productType = infoEntity.getProductType();
        this.photoUrl = infoEntity.getPhotoUrl();
        this.platform = infoEntity.getPlatform();
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getOwnerAccount() {
        return ownerAccount;
    }

    public void setOwnerAccount(String ownerAccount) {
        this.ownerAccount = ownerAccount;
    }

    /**
     * addedState may be null; DevInfoEntityCache.sortList treats a null on either side as equal.
     */
    public AddedState getAddedState() {
        return addedState;
    }

    public void setAddedState(AddedState addedState) {
        this.addedState = addedState;
    }

    /**
     * onlineType is compared against OFFLINE by the cache's filters and ranked by its number in
     * sortList.
     */
    public OnlineType getOnlineType() {
        return onlineType;
    }

    public void setOnlineType(OnlineType onlineType) {
        this.onlineType = onlineType;
    }

    public ProductType getProductType() {
        return productType;
    }

    public void setProductType(ProductType productType) {
        this.productType = productType;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    /**
     * platform defaults to 0 when never set. isDorbevoDeviceAvaliable accepts only the value 1.
     */
    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }
}
