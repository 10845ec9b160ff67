/*
 * Maps integer push-message type codes to named constants; the block comment after the enum
 * describes each code from 2000 to 2017. Each constant keeps its number in the public code field.
 * getCode turns an incoming number back into a constant by comparing it against the constants one
 * at a time, falling back to UNKNOWN.
 */
package com.dorbevo.network.base.bean;

public enum PushCode {
    /**
     * Returned by getCode for any number that no branch matches.
     */
    UNKNOWN(0),
    NORMAL(1),
    NORMAL_SYSTEM_MSG(2000),//通用系统消息
    MOTION_DETECT(2001),
    SOUND_DETECT(2002),
    PUSH_SHARE_MSG_TO_SHARER(2003),
    PUSH_SHARE_STATUS_TO_OWNER(2004),
    OWNER_REMOVE_SHARE_NOTIFY_SHARER(2005),
    SHARER_REMOVER_SHARE_NOTIFY_OWNER(2006),
    ORDER_FINISH(2007),
    BACKGROUND_DEAL_FEEDBACK_STATUS(2008),
    DEVICE_UPDATE_SUCCESS(2009),
    DEVICE_UPDATE_FAILED(2010),
    USER_OTHER_PLACE_UPDAET(2011),
    DEVICE_UPDATE_START(2012),
    DEVICE_SD_LEAK(2013),
    CLOUD_SUBSCRIBE_CANCEL(2014),
    CLOUD_SUBSCRIBE_RENEWAL(2015),
    CLOUD_SUBSCRIBE_EXPIRED(2016),
    PUSH_ACTIVE(2017),
    ;

    /**
     * Each constant's number, read directly by getCode's comparisons.
     */
    public int code;

    PushCode(int code) {
        this.code = code;
    }

    /**
     * An instance method, so it needs some constant as receiver, but the receiver's own value is
     * ignored: PushCode.UNKNOWN.getCode(2001) returns MOTION_DETECT. Only the constants from 2000
     * to 2017 are compared, so 0, 1 and any other number yield UNKNOWN.
     */
    public PushCode getCode(int code) {
        if (code == NORMAL_SYSTEM_MSG.code) {
            return NORMAL_SYSTEM_MSG;
        }
        if (code == MOTION_DETECT.code) {
            return MOTION_DETECT;
        }
        if (code == SOUND_DETECT.code) {
            return SOUND_DETECT;
        }
        if (code == PUSH_SHARE_MSG_TO_SHARER.code) {
            return PUSH_SHARE_MSG_TO_SHARER;
        }
        if (code == PUSH_SHARE_STATUS_TO_OWNER.code) {
            return PUSH_SHARE_STATUS_TO_OWNER;
        }
        if (code == OWNER_REMOVE_SHARE_NOTIFY_SHARER.code) {
            return OWNER_REMOVE_SHARE_NOTIFY_SHARER;
        }
        if (code == SHARER_REMOVER_SHARE_NOTIFY_OWNER.code) {
            return SHARER_REMOVER_SHARE_NOTIFY_OWNER;
        }
        if (code == ORDER_FINISH.code) {
            return ORDER_FINISH;
        }
        if (code == BACKGROUND_DEAL_FEEDBACK_STATUS.code) {
            return BACKGROUND_DEAL_FEEDBACK_STATUS;
        }
        if (code == DEVICE_UPDATE_SUCCESS.code) {
            return DEVICE_UPDATE_SUCCESS;
        }
        if (code == DEVICE_UPDATE_FAILED.code) {
            return DEVICE_UPDATE_FAILED;
        }
        if (code == USER_OTHER_PLACE_UPDAET.code) {
            return USER_OTHER_PLACE_UPDAET;
        }
        if (code == DEVICE_UPDATE_START.code) {
            return DEVICE_UPDATE_START;
        }
        if (code == DEVICE_SD_LEAK.code) {
            return DEVICE_SD_LEAK;
        }
        if (code == CLOUD_SUBSCRIBE_CANCEL.code) {
            return CLOUD_SUBSCRIBE_CANCEL;
        }
        if (code == CLOUD_SUBSCRIBE_RENEWAL.code) {
            return CLOUD_SUBSCRIBE_RENEWAL;
        }
        if (code == CLOUD_SUBSCRIBE_EXPIRED.code) {
            return CLOUD_SUBSCRIBE_EXPIRED;
        }
        if (code == PUSH_ACTIVE.code) {
            return PUSH_ACTIVE;
        }
        // Reached for any number outside the checked constants, for example 2018 or -1.
        return UNKNOWN;
    }
}

/**
 2000	消息中心通用系统消息;
 2001	设备移动侦测;
 2002	设备声音侦测;

 //share code
 2003	将消息推送给分享者
 2004	将分享消息推送给主账号
 2005	主账户取消分享之后通知分享用户失效
 2006	分享用户取消共享后通知主账号
 2007	完成订单消息
 2008    后台处理反馈
 2009	固件升级成功
 2010	固件升级失败
 2011	用户异地登录通知
 2012   	固件开始升级，灯等待
 2013    SD卡泄密
 2014    取消订阅，设备解绑
 2015    设备续费后通知
 2016    设备服务过期通知
 2017    push激活设备
 */
