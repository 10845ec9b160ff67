/*
 * Declares the presenter request that checks one device's online status.
 */
package com.dorbevo.camera.application.presenter;

import com.dorbevo.camera.base.mvp.IBasePresenter;

public interface IOfflinePresenter extends IBasePresenter {

  void loadDeviceOnlineStatus(String deviceId);

}
