/*
 * Holder of one DEVICE_GUIDE_ENTITY row, filled and read through DeviceGuideEntityDao; a null id
 * marks an entity not yet inserted.
 */
package com.dorbevo.camera.smart.db.entity;

/**
 * Whether the live-video guide was shown for a device and account.
 */
public class DeviceGuideEntity {
    private Long id;
    private String deviceId;
    private String account;
    /**
     * Kept in a NOT NULL column, so it is stored as 0 when never set.
     */
    private int used;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public int getUsed() {
        return used;
    }

    public void setUsed(int used) {
        this.used = used;
    }
}
