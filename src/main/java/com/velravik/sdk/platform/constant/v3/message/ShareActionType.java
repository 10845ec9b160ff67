/*
 * Enumerates share notifications between a device owner and the users the device is shared with,
 * each tied to a code from 1 to 7.
 */
package com.velravik.sdk.platform.constant.v3.message;

public enum  ShareActionType {


    OWN_SHARE_DEVICE(1),//分享设备通知
    RECIEVER_ACCEPT(2),//被分享者接收通知给所有者
    RECIEVER_REFUSE(3),//被分享者拒绝通知给所有者
    OWNER_CANNEL_SHARE(4),//所有者取消分享通知给被分享者
    SHARER_CANNEL_SHARE(5),//被分享者删除通知给所有者
    DEVICE_DELETE_BY_USER(6),//用户删掉该设备通知相关的被分享者
    PERMISSIONS_MODIFY_BY_USER(7);//权限修改通知

    private int type;

    ShareActionType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * Scans values() in declaration order and returns the first constant whose code matches; codes
     * outside 1 to 7 return null.
     */
    public static ShareActionType type(int type) {
        for (ShareActionType shareActionType : ShareActionType.values()) {
            if (shareActionType.type == type) {
                return shareActionType;
            }
        }
        return null;
    }

}
