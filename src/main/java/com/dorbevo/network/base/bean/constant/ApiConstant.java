/*
 * Central table of compile-time constants: string keys for request and data fields, and int codes
 * for platform, push channel, message kinds and states, sharing, feedback, binding, device status,
 * cloud subscription and device update progress. There are no methods and no mutable state. Every
 * member is a static final literal, so Java inlines the values into the classes that use them, and
 * changing one means recompiling those classes.
 */
package com.dorbevo.network.base.bean.constant;

public class ApiConstant {
    public static final String APP_ID = "YOUR_APP_ID";
    public static final String API_SECRET = "YOUR_API_SECRET";

    public static final String DATA_KEY_COUNTRY_CODE = "country_code";
    public static final String DATA_KEY_ACCOUNT = "account";

    /**
     * The key strings do not follow the constant names: API_KEY_APP_ID maps to "appid" with no
     * separator, and only API_KEY_TOKEN contains a hyphen.
     */
    public static final String API_KEY_TIMESTAMP = "timestamp";
    public static final String API_KEY_UID = "uid";
    public static final String API_KEY_TOKEN = "api-token";
    public static final String API_KEY_APP_ID = "appid";
    public static final String API_KEY_SIGN = "sign";

    // os标识（1：Android，2：ios）
    public static final int PLATFORM_TYPE_ANDROID = 1;
    public static final int PLATFORM_TYPE_IOS = 2;

    // 推送类型（1：JG，2：fcm，3：apns）
    public static final int PUSH_TYPE_JG = 1;
    public static final int PUSH_TYPE_FCM = 2;
    public static final int PUSH_TYPE_APNS = 3;

    // 消息类型（1：系统消息，2：设备消息）
    public static final int MSG_TYPE_SYS = 1;
    public static final int MSG_TYPE_DEVICE = 2;

    // 消息状态（0：未读，1：已读）
    public static final int SYS_MSG_STATUS_UNREAD = 0;
    public static final int SYS_MSG_STATUS_READ = 1;

    // 部分系统消息（1：系统通知，2：分享通知（给我），3: 分享通知（给设备所有人），4：分享删除，5：分享设备删除，6：订单支付完成，7：反馈通知，11：订阅续费，12：订阅取消，13：订阅已失效，14：APP激活码）
    public static final int SYS_MSG_TYPE_SYS_NOTIFY = 1;
    public static final int SYS_MSG_TYPE_SYS_SHARE_TO_ME = 2;
    public static final int SYS_MSG_TYPE_SYS_SHARE_TO_OWNER = 3;
    public static final int SYS_MSG_TYPE_SYS_SHARE_DELETE = 4;
    public static final int SYS_MSG_TYPE_SYS_SHARE_DEVICE_REMOVE = 5;
    public static final int SYS_MSG_TYPE_SYS_ORDER_FINISH = 6;
    public static final int SYS_MSG_TYPE_SYS_FEEDBACK = 7;
    /**
     * Codes jump from 7 to 11 because 8, 9 and 10 belong to the DEVICE_MSG_TYPE_* group below, so
     * no system-message code here equals a device-message code.
     */
    public static final int SYS_MSG_TYPE_SYS_SUBSCRIBE_RENEWAL = 11;
    public static final int SYS_MSG_TYPE_SYS_SUBSCRIBE_CANCEL = 12;
    public static final int SYS_MSG_TYPE_SYS_SUBSCRIBE_EXPIRED = 13;
    public static final int SYS_MSG_TYPE_SYS_ACTIVE = 14;

    // 分享状态（0：未操作，1：忽略，2：拒绝，3：接受）
    public static final int SYS_MSG_SHARE_STATUS_NORMAL = 0;
    /**
     * MsgAllInfo stores share_status as a String, so comparing it with these int codes takes a
     * conversion first.
     */
    public static final int SYS_MSG_SHARE_STATUS_IGNORE = 1;
    public static final int SYS_MSG_SHARE_STATUS_REJECT = 2;
    public static final int SYS_MSG_SHARE_STATUS_ACCEPT = 3;

    // 反馈状态（1：正常，2：等待回复，3：结束）
    public static final int SYS_MSG_FEEDBACK_STATUS_NORMAL = 1;
    /**
     * Feedback status has no 0 code, so an int field left unset (0) matches none of these three.
     */
    public static final int SYS_MSG_FEEDBACK_STATUS_WAIT = 2;
    public static final int SYS_MSG_FEEDBACK_STATUS_FINISH = 3;

    // 部分设备消息
    public static final int DEVICE_MSG_TYPE_MOTION_DETECT = 8;
    public static final int DEVICE_MSG_TYPE_SOUND_DETECT = 9;
    public static final int DEVICE_MSG_TYPE_SD_LEAK = 10;

    // 绑定类型：1: 所有者，2: 分享
    public static final int BIND_TYPE_OWNER = 1;
    public static final int BIND_TYPE_SHARE = 2;

    // 设备是否在线（0：离线，1：在线）
    public static final int ONLINE_STATUS_OFF = 0;
    /**
     * ONLINE_STATUS_* and OPEN_STATUS_* share the values 0 and 1, so a bare int does not tell
     * which flag it came from.
     */
    public static final int ONLINE_STATUS_ON = 1;

    // 设备开关（0：关，1：开）
    public static final int OPEN_STATUS_OFF = 0;
    public static final int OPEN_STATUS_ON = 1;

    // 设备类型
    public static final int DEVICE_TYPE = 1;

    // 云订阅状态 0:未订阅, 1:已订阅, 2:已订阅(未通知后台)
    public static final int CLOUD_STATE_UNSUBSCRIBE = 0;
    public static final int CLOUD_STATE_SUBSCRIBE = 1;
    /**
     * Both 1 and 2 mean subscribed, so a check that compares only against CLOUD_STATE_SUBSCRIBE
     * misses state 2.
     */
    public static final int CLOUD_STATE_SUBSCRIBE_NOT_CALLBACK = 2;

    // 设备更新类型
    public static final int DEVICE_UPDATE_TYPE_UNKNOWN = -1;
    /**
     * The negative codes sit outside the 0 to 6 progress run, so a test such as type >=
     * DEVICE_UPDATE_TYPE_NORMAL excludes -1 and -2, while 1 to 3 precede the outcome codes 4, 5
     * and 6.
     */
    public static final int DEVICE_UPDATE_TYPE_UPDATABLE = -2;
    public static final int DEVICE_UPDATE_TYPE_NORMAL = 0;
    public static final int DEVICE_UPDATE_TYPE_DOWNLOAD_START = 1;
    public static final int DEVICE_UPDATE_TYPE_DOWNLOAD_FINISH = 2;
    public static final int DEVICE_UPDATE_TYPE_INSTALL_START = 3;
    public static final int DEVICE_UPDATE_TYPE_UPDATE_SUCCESS = 4;
    public static final int DEVICE_UPDATE_TYPE_UPDATE_FAILED = 5;
    public static final int DEVICE_UPDATE_TYPE_UPATE_FINISH = 6;
}
