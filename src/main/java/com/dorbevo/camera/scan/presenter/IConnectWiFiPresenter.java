/*
 * Presenter contract to join an access point with a password, with register and unregister calls
 * around it.
 */
package com.dorbevo.camera.scan.presenter;

import com.dorbevo.camera.base.mvp.IBasePresenter;
import com.dorbevo.camera.bean.WifiAccessPoint;

public interface IConnectWiFiPresenter extends IBasePresenter {
    void connectWiFi(WifiAccessPoint accessPoint, String password);

    void register();

    void unregister();
}
