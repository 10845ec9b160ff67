/*
 * Maps integer message-type codes 1 to 9 to named kinds, with a lookup by code.
 */
package com.velravik.sdk.platform.message.system;

public enum SdkSysMsgType {

    SHARE_DEVICE(1),
    SUBSCRIBE_PAY_SUCCESS(2), // 购买成功
    SUBSCRIBE_CANCEL_SUCCESS(3),
    SUBSCRIBE_ARREARS(4),
    SUBSCRIBE_CHARGE_SUCCESS(5),
    LOCK_STATE_CHANGE(6),
    LOCK_ADD_USER(7),
    CLOUD_EXPIRE_REMIND(8),
    STRANGE_LOGIN(9);
    private int code;

    SdkSysMsgType(int code) {
        this.code = code;
    }

    /**
     * Scans the values in order and returns null for codes outside 1 to 9, such as 0.
     */
    public static SdkSysMsgType type(int code) {
        for (SdkSysMsgType type : SdkSysMsgType.values()) {
            if (type.code == code) {
                return type;
            }
        }
        return null;
    }

}
