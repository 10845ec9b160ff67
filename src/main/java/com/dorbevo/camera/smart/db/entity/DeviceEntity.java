/*
 * Plain holder of one DEVICE_ENTITY row, filled and read only through DeviceEntityDao. The String
 * fields and id map to nullable columns, while the int, long and boolean fields map to NOT NULL
 * INTEGER columns and so are stored as 0 or false when never set.
 */
package com.dorbevo.camera.smart.db.entity;

/**
 * A device of a user's list as last seen, one row per user and device id.
 */
public class DeviceEntity {
    /**
     * Null until the row is inserted; a null id leaves the key unbound so SQLite assigns one, and
     * DeviceEntityDao then copies that row id back here.
     */
    private Long id;
    /**
     * Together with deviceId forms a unique index, so a plain insert of a second row with the same
     * non-null pair is refused.
     */
    private String user;
    private String deviceId;
    private int platform;
    private String version;
    private String model;
    /**
     * Stored as 1 for true and 0 for false.
     */
    private boolean openCloud;
    private boolean hasSdCard;
    private long cloudTime;
    private String name;
    private int bindType;
    private String account;
    private int upgradeState;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    /**
     * DeviceEntityDao reads the boolean through this get form; isOpenCloud returns the same field,
     * as the pair for hasSdCard does.
     */
    public boolean getOpenCloud() {
        return openCloud;
    }

    public boolean isOpenCloud() {
        return openCloud;
    }

    public void setOpenCloud(boolean openCloud) {
        this.openCloud = openCloud;
    }

    public boolean getHasSdCard() {
        return hasSdCard;
    }

    public boolean isHasSdCard() {
        return hasSdCard;
    }

    public void setHasSdCard(boolean hasSdCard) {
        this.hasSdCard = hasSdCard;
    }

    public long getCloudTime() {
        return cloudTime;
    }

    public void setCloudTime(long cloudTime) {
        this.cloudTime = cloudTime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getBindType() {
        return bindType;
    }

    public void setBindType(int bindType) {
        this.bindType = bindType;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public int getUpgradeState() {
        return upgradeState;
    }

    public void setUpgradeState(int upgradeState) {
        this.upgradeState = upgradeState;
    }
}
