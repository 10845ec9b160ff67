/*
 * Declares the two calls a rename screen needs: read the cached device and set its alias on the
 * platform, each as an Observable.
 */
package com.dorbevo.camera.setting.model;

import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.result.device.SetDeviceAliasResult;
import com.dorbevo.camera.base.mvp.IBaseModel;

import rx.Observable;

public interface IRenameModel extends IBaseModel {

    Observable<Device> getDevice(String devId);

    Observable<SetDeviceAliasResult> rename(String devId, String deviceAlias);

}
