/*
 * Base for firmware checkers. The static checkFirmwave picks a concrete subclass from the upgrade
 * type and returns that subclass's Observable of per-device firmware records. Subclasses implement
 * the protected checkFirmwave, and sendNewVersionBroadCast hands a device ID to
 * NewVersionNotificatier.
 */
package com.velravik.firmupgrade.checker;

import android.content.Context;

import com.velravik.firmupgrade.entity.DevFirmwaveInfo;
import com.velravik.firmupgrade.notify.NewVersionNotificatier;

import java.util.List;

import rx.Observable;

/**
 * 固件升级检测基类
 */
public abstract class FirmwaveChecker {
    /**
     * 检查固件版本
     *
     * @param context     上下文
     * @param account     当前登陆的账号
     * @param deviceIds   需要检查固件的设备ID列表
     * @param upgradeType 升级类型
     * @return 设备与固件信息的关联列表
     */
    public static Observable<List<DevFirmwaveInfo>> checkFirmwave(Context context, String account, List<String> deviceIds,
                                                                  int upgradeType
    ) {
        FirmwaveChecker checker = null;
        // Type 1 selects the IoT checker, 2 the PT2 checker and 3 the video-phone checker. Any
        // other value leaves checker null.
        switch (upgradeType) {
            // IOT类型的设备
            case 1:
                checker = new IotFirmwaveChecker();
                break;
            // 厂商固件升级PT2.0的规范
            case 2:
                checker = new VideoPt2DevFirmwaveChecker();
                break;
            // VP2.0 phone 升级固件
            case 3:
                checker = new VideoPhone2DevFirmwaveChecker();
                break;
        }
        if (checker != null) {
            return checker.checkFirmwave(context, account, deviceIds);
        } else {
            // An unknown type such as 4 is reported through the Observable's error path rather
            // than thrown, so only a subscriber's error callback sees it.
            return Observable.error(new NullPointerException());
        }
    }

    protected abstract Observable<List<DevFirmwaveInfo>> checkFirmwave(Context context, String account, List<String> deviceIds);

    public void sendNewVersionBroadCast(String deviceId) {
        NewVersionNotificatier.broadcastNewVersion(deviceId);
    }
}
