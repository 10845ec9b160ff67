/*
 * Declares a lookup that emits one DeviceBaseInfo for a device id string.
 */
package com.dorbevo.camera.device.model;

import com.velravik.sdk.platform.entity.deviceinfo.DeviceBaseInfo;

import rx.Observable;

public interface IVideoModel {
    Observable<DeviceBaseInfo> getDeviceBaseInfo(String device_id);
}
