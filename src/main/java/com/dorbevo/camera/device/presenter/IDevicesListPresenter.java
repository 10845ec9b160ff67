/*
 * Declares operations for a list of devices. They cover loading the devices and, by device id or
 * list of ids, their area, online, config and loadMsgAbstract data. They also cover removing a
 * camera for an account, reporting many client and user fields in one call, and reading or writing
 * motion-detection levels and sleep or mute state per device.
 */
package com.dorbevo.camera.device.presenter;

import com.velravik.sdk.device.constant.AlarmLevel;
import com.dorbevo.camera.base.mvp.IBasePresenter;
import com.dorbevo.camera.device.bean.ListDeviceItem;

import java.util.List;
import java.util.Map;

public interface IDevicesListPresenter extends IBasePresenter {
    void loadDevices();
    void loadDevicesAreaInfo(List<String> uidList);
    void setDevicesAreaInfo(Map<String, String> areaMap);
    void loadDeviceOnlineInfo(String did);
    void loadDevicesConfig(List<ListDeviceItem> itemList);
    void loadMsgAbstract(List<String> didList);
    void removeCamera(String did, String account);
    void reportUserInfo(String appPackageName, String appId, String appVersion, String deviceId, int deviceType, String account, String systemCode, String deviceModel, int userType, int zone, String deviceBrand, String userId, String deviceName, String timeStamp, String closeTime, String country, String language, String timeZone);
    void setMotionDetection(String did, AlarmLevel motionLevel, AlarmLevel ringLevel);
    void getMotionDetection(String did);
    void setSleepState(String did, boolean isSleep, boolean isMute);
    void getSleepState(String did);
}
