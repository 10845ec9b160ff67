/*
 * Holds the app's state for one camera, keyed by a device id and a platform that are both fixed at
 * construction. Platform 0 entries carry a Velravik Device and platform 1 entries a Dorbevo
 * BindDevice, as ListDeviceItem sets them. The other fields are the config that list rows copy in
 * and read back. Every field besides the key has a plain setter with no checks, so any row holding
 * the same instance sees each change.
 */
package com.dorbevo.camera.device.bean;

import com.dorbevo.network.base.bean.entity.BindDevice;
import com.velravik.sdk.platform.entity.device.Device;

/**
 * What the app keeps about one listed camera: the platform record (platform 0 a Velravik
 * {@link Device}, platform 1 a Dorbevo {@link BindDevice}) and the config read from it.
 */
public class DeviceInfo {

    private String deviceId;
    private int platform;
    private Device device;
    private BindDevice dorbevoDevice;
    private String name;
    private String model;
    private String versionCode;
    private String account;
    private boolean openCloud;
    private long cloudTime;
    /**
     * openCamera starts true, unlike the other flags, so an entry nobody has updated counts as
     * open.
     */
    private boolean openCamera = true;
    private boolean mountedSDCard;
    private boolean recordLoop;

    /**
     * Only the id and platform are fixed here. Whichever of device or dorbevoDevice does not match
     * the platform stays null unless set.
     */
    public DeviceInfo(String deviceId, int platform) {
        this.deviceId = deviceId;
        this.platform = platform;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public int getPlatform() {
        return platform;
    }

    public Device getDevice() {
        return device;
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    public BindDevice getDorbevoDevice() {
        return dorbevoDevice;
    }

    public void setDorbevoDevice(BindDevice dorbevoDevice) {
        this.dorbevoDevice = dorbevoDevice;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public boolean isOpenCloud() {
        return openCloud;
    }

    public void setOpenCloud(boolean openCloud) {
        this.openCloud = openCloud;
    }

    public long getCloudTime() {
        return cloudTime;
    }

    public void setCloudTime(long cloudTime) {
        this.cloudTime = cloudTime;
    }

    public boolean isOpenCamera() {
        return openCamera;
    }

    public void setOpenCamera(boolean openCamera) {
        this.openCamera = openCamera;
    }

    public boolean isMountedSDCard() {
        return mountedSDCard;
    }

    public void setMountedSDCard(boolean mountedSDCard) {
        this.mountedSDCard = mountedSDCard;
    }

    public boolean isRecordLoop() {
        return recordLoop;
    }

    public void setRecordLoop(boolean recordLoop) {
        this.recordLoop = recordLoop;
    }
}
