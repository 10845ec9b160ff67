/*
 * Declares the model call that fetches online-status info for a list of device IDs as an
 * observable.
 */
package com.dorbevo.camera.application.model;

import com.velravik.sdk.platform.result.v5.deviceinfo.GetDeviceOnlineInfoResult;
import com.dorbevo.camera.base.mvp.IBaseModel;

import java.util.List;

import rx.Observable;

public interface IOfflineModel extends IBaseModel {

  Observable<GetDeviceOnlineInfoResult> loadDevicesOnlineInfo(List<String> lstDevicesID);

}
