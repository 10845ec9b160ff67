package com.dorbevo.camera.message.bean;

import java.util.List;

/**
 * Unread system message count plus the unread counts of each device.
 */
public class MsgUnreadInfo {
    private int systemUnreadCount;
    private List<DevMsgUnreadInfo> devMsgUnreadInfos;

    public MsgUnreadInfo(int systemUnreadCount, List<DevMsgUnreadInfo> devMsgUnreadInfos) {
        this.systemUnreadCount = systemUnreadCount;
        this.devMsgUnreadInfos = devMsgUnreadInfos;
    }

    public int getSystemUnreadCount() {
        return systemUnreadCount;
    }

    public void setSystemUnreadCount(int systemUnreadCount) {
        this.systemUnreadCount = systemUnreadCount;
    }

    public List<DevMsgUnreadInfo> getDevMsgUnreadInfos() {
        return devMsgUnreadInfos;
    }

    public void setDevMsgUnreadInfos(List<DevMsgUnreadInfo> devMsgUnreadInfos) {
        this.devMsgUnreadInfos = devMsgUnreadInfos;
    }
}
