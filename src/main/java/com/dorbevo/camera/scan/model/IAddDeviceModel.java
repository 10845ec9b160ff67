/*
 * Model contract: check whether a device UID is added or online, and add a device using its
 * verification code.
 */
package com.dorbevo.camera.scan.model;

import com.velravik.sdk.platform.entity.deviceinfo.DeviceAddedOnlineInfoV4;
import com.velravik.sdk.platform.result.v5.deviceinfo.UserDeviceAddResult;
import com.dorbevo.camera.base.mvp.IBaseModel;

import rx.Observable;

public interface IAddDeviceModel extends IBaseModel {
    Observable<DeviceAddedOnlineInfoV4> checkDeviceState(String uid);
    Observable<UserDeviceAddResult> addDevice(String uid, String verifyCode);
}
