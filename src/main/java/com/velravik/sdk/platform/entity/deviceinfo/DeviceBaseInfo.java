/*
 * Holds a device's descriptive details: id, productMode and product types, photo path, factory
 * name, phone, website, mall site and logo path, supported network configuration methods, mac, sn
 * and a media flag. Values pass through setters unchecked, and getters exist only for deviceId,
 * productMode, factoryName, facPhone, productTypes, photoPath and mac.
 */
package com.velravik.sdk.platform.entity.deviceinfo;


import com.velravik.sdk.platform.constant.device.ProductType;

import com.velravik.sdk.platform.constant.device.NetworkConfigureMethod;

import java.util.List;

public class DeviceBaseInfo {


    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public void setProductMode(String productMode) {
        this.productMode = productMode;
    }

    public void setFactoryName(String factoryName) {
        this.factoryName = factoryName;
    }
    private String factoryWebsite;

    public void setFactoryWebsite(String factoryWebsite) {
        this.factoryWebsite = factoryWebsite;
    }
    private String factoryMallSite;

    public void setFactoryMallSite(String factoryMallSite) {
        this.factoryMallSite = factoryMallSite;
    }
    private String factoryLogoPath;

    public void setFactoryLogoPath(String factoryLogoPath) {
        this.factoryLogoPath = factoryLogoPath;
    }
    /**
     * supportedNetSet is a List despite its name, so duplicates and order are kept exactly as the
     * caller gives them.
     */
    private List<NetworkConfigureMethod> supportedNetSet;

    public void setSupportedNetSet(List<NetworkConfigureMethod> supportedNetSet) {
        this.supportedNetSet = supportedNetSet;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }
    private String sn;

    public void setSn(String sn) {
        this.sn = sn;
    }
    private String productMode;

    public String getProductMode() {
        return productMode;
    }
    private String facPhone;

    public String getFacPhone() {
        return facPhone;
    }

    public void setFacPhone(String facPhone) {
        this.facPhone = facPhone;
    }
    private String factoryName;

    public String getFactoryName() {
        return factoryName;
    }
    private String deviceId;

    public String getDeviceId() {
        return deviceId;
    }
    /**
     * The setter for productTypes sits at the end of the class; it stores the list reference,
     * which getProductTypes then returns.
     */
    private List<ProductType> productTypes;

    public List<ProductType> getProductTypes() {
        return productTypes;
    }
    private String photoPath;

    public String getPhotoPath() {
        return photoPath;
    }
    /**
     * media can only be written and is false until setMedia is called.
     */
    private boolean media;

    public void setMedia(boolean media) {
        this.media = media;
    }
    private String mac;

    public String getMac() {
        return mac;
    }

    public void setProductTypes(List<ProductType> productTypes) {
        this.productTypes = productTypes;
    }
}
