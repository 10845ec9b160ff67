/*
 * Maps integer handle-status codes 0 to 3 to named states, with a lookup by code.
 */
package com.velravik.sdk.platform.message.system;

public enum SdkSysMsgHandleStatus {
    UNHANDLED(0),//未处理
    AGREED(1),//同意
    REFUSED(2),//拒绝
    TIMEOUT(3);//超时

    private int type;

    SdkSysMsgHandleStatus(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * Scans the values in order and returns null for any unknown code, such as 4, so callers then
     * hold a null status.
     */
    public static SdkSysMsgHandleStatus status(int type) {
        for (SdkSysMsgHandleStatus status : SdkSysMsgHandleStatus.values()) {
            if (status.type == type) {
                return status;
            }
        }
        return null;
    }
}
