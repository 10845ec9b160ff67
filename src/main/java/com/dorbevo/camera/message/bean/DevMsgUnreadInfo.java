package com.dorbevo.camera.message.bean;

/**
 * Unread alarm message count of one device.
 */
public class DevMsgUnreadInfo {
    private String deviceId;
    private int unreadCount;

    public DevMsgUnreadInfo(String deviceId, int unreadCount) {
        this.deviceId = deviceId;
        this.unreadCount = unreadCount;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public int getUnreadCount() {
        return unreadCount;
    }
}
