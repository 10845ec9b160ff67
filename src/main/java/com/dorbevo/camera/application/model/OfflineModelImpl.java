/*
 * Implements the offline model by handing the device ID list to the SDK's device info service.
 */
package com.dorbevo.camera.application.model;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.result.v5.deviceinfo.GetDeviceOnlineInfoResult;

import java.util.List;

import rx.Observable;

public class OfflineModelImpl implements IOfflineModel {

  @Override
  public Observable<GetDeviceOnlineInfoResult> loadDevicesOnlineInfo(List<String> lstDevicesID) {
    // The list goes through unchecked.
    return Velravik.get().getDeviceInfoService().getDeviceOnlineInfo(21, lstDevicesID);
  }
}
