/*
 * Builds a home-list row from a Velravik Device, from a Dorbevo BindDevice, or from a DeviceInfo
 * already cached. Each row is tied to the DeviceInfo that DeviceInfoCache hands out for its id and
 * platform. The row keeps its own copy of each value for display, while the cache entry holds what
 * outlives the row. Most setters change only the row; the SD card, cloud time and record loop
 * setters also write through to the entry, and the update...De methods change only the entry.
 */
package com.dorbevo.camera.device.bean;

import com.dorbevo.camera.bean.IpcType;
import com.dorbevo.camera.device.cache.DeviceInfoCache;
import com.dorbevo.network.base.bean.entity.BindDevice;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.entity.device.Device;

/**
 * One row of the home device list. Platform 0 rows wrap a Velravik {@link Device}, platform 1 rows
 * a Dorbevo {@link BindDevice}. Each row has a {@link DeviceInfo} in {@link DeviceInfoCache}; the
 * update...De methods write a value into it as well.
 */
public class ListDeviceItem {

    /**
     * The shared cache entry. It is final, so a row never switches to another entry.
     */
    private final DeviceInfo mDeviceInfo;
    private Device device;
    private BindDevice bindDevice;
    private String name;
    private String model;
    private String version;
    private int online;
    private int openStatus;
    private int bindType;
    private String order;
    private boolean openCloud;
    private boolean openCamera;
    private boolean mountedSDCard;
    private long cloudTime;
    private boolean recordLoop;

    public ListDeviceItem(Device device, boolean openCamera, boolean mountedSDCard, boolean openCloud) {
        this.device = device;
        this.name = device.getAlias();
        // online is 1 only for OnlineType.ONLINE and 0 otherwise, which matches the adapter's test
        // for 1.
        this.online = device.getOnlineType() == OnlineType.ONLINE ? 1 : 0;
        this.openCamera = openCamera;
        this.openStatus = openCamera ? 1 : 0;
        this.mountedSDCard = mountedSDCard;
        this.openCloud = openCloud;
        // Platform 0 is for Velravik devices. The entry receives the fresh device values, but
        // model and version are not taken from the Device; they are read back from the entry, so
        // they hold whatever it already had.
        mDeviceInfo = DeviceInfoCache.getInstance().obtainDeviceInfo(device.getDeviceId(), 0);
        mDeviceInfo.setDevice(device);
        mDeviceInfo.setName(name);
        mDeviceInfo.setOpenCamera(openCamera);
        mDeviceInfo.setMountedSDCard(mountedSDCard);
        mDeviceInfo.setOpenCloud(openCloud);
        model = mDeviceInfo.getModel();
        version = mDeviceInfo.getVersionCode();
    }

    public ListDeviceItem(BindDevice bindDevice) {
        this.bindDevice = bindDevice;
        this.online = bindDevice.getOnline();
        this.bindType = bindDevice.getBind_type();
        this.openStatus = bindDevice.getOpen_status();
        // openCamera is true only when open_status is 1. The entry gets the name, model and
        // openCamera, but not the online state, SD card or cloud values.
        this.openCamera = openStatus == 1;
        this.name = bindDevice.getName();
        // The model comes from the BindDevice type through IpcType. version stays null in this
        // constructor.
        this.model = IpcType.getIpcType(bindDevice.getType()).getType();
        mDeviceInfo = DeviceInfoCache.getInstance().obtainDeviceInfo(bindDevice.getUuid(), 1);
        mDeviceInfo.setDorbevoDevice(bindDevice);
        mDeviceInfo.setName(name);
        mDeviceInfo.setModel(model);
        mDeviceInfo.setOpenCamera(openCamera);
    }

    /**
     * A row for an info the cache already holds (the list rebuilt from the cache).
     */
    public ListDeviceItem(DeviceInfo deviceInfo) {
        // Rebuilds the row from the entry alone. online and bindType come from whichever platform
        // record is present, checking BindDevice first, and stay 0 if neither is set.
        mDeviceInfo = deviceInfo;
        device = deviceInfo.getDevice();
        bindDevice = deviceInfo.getDorbevoDevice();
        name = deviceInfo.getName();
        model = deviceInfo.getModel();
        version = deviceInfo.getVersionCode();
        openCloud = deviceInfo.isOpenCloud();
        openCamera = deviceInfo.isOpenCamera();
        openStatus = openCamera ? 1 : 0;
        mountedSDCard = deviceInfo.isMountedSDCard();
        cloudTime = deviceInfo.getCloudTime();
        recordLoop = deviceInfo.isRecordLoop();
        if (bindDevice != null) {
            online = bindDevice.getOnline();
            bindType = bindDevice.getBind_type();
        } else if (device != null) {
            online = device.getOnlineType() == OnlineType.ONLINE ? 1 : 0;
        }
    }

    public DeviceInfo getDeviceInfo() {
        return mDeviceInfo;
    }

    public String getDeviceId() {
        return mDeviceInfo.getDeviceId();
    }

    public int getDevicePlatform() {
        return mDeviceInfo.getPlatform();
    }

    public Device getDevice() {
        return device;
    }

    public BindDevice getBindDevice() {
        return bindDevice;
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

    /**
     * Only the cache entry changes here; setModel changes what the row itself returns.
     */
    public void updateModelDe(String model) {
        mDeviceInfo.setModel(model);
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getOnline() {
        return online;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public int getOpenStatus() {
        return openStatus;
    }

    public void setOpenStatus(int openStatus) {
        this.openStatus = openStatus;
    }

    public int getBindType() {
        return bindType;
    }

    /**
     * No constructor sets order, so it stays null until setOrder is called.
     */
    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public boolean isOpenCloud() {
        return openCloud;
    }

    public void setOpenCloud(boolean openCloud) {
        this.openCloud = openCloud;
    }

    public void updateOpenCloudDe(boolean openCloud) {
        mDeviceInfo.setOpenCloud(openCloud);
    }

    /**
     * Returns the row's own flag. It can drift from openStatus, since each has its own setter.
     */
    public boolean isopenCamera() {
        return openCamera;
    }

    public void setOpenCamera(boolean openCamera) {
        this.openCamera = openCamera;
    }

    public void updateOpenCameraDe(boolean openCamera) {
        mDeviceInfo.setOpenCamera(openCamera);
    }

    public boolean isMountedSDCard() {
        return mountedSDCard;
    }

    public void setMountedSDCard(boolean mountedSDCard) {
        this.mountedSDCard = mountedSDCard;
        // Unlike setOpenCloud and setOpenCamera, this setter also writes to the cache entry.
        mDeviceInfo.setMountedSDCard(mountedSDCard);
    }

    public long getCloudTime() {
        return cloudTime;
    }

    public void setCloudTime(long cloudTime) {
        this.cloudTime = cloudTime;
        mDeviceInfo.setCloudTime(cloudTime);
    }

    public boolean isRecordLoop() {
        return recordLoop;
    }

    public void setRecordLoop(boolean recordLoop) {
        this.recordLoop = recordLoop;
        mDeviceInfo.setRecordLoop(recordLoop);
    }
}
