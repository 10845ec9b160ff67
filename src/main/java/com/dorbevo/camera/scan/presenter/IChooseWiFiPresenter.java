/*
 * Presenter contract for the Wi-Fi selection screen: scanning networks, checking an access point,
 * removing a saved network, and registering or unregistering listeners.
 */
package com.dorbevo.camera.scan.presenter;

import com.dorbevo.camera.base.mvp.IBasePresenter;
import com.dorbevo.camera.bean.WifiAccessPoint;

public interface IChooseWiFiPresenter extends IBasePresenter {
    void scanWiFi();

    void isExist(WifiAccessPoint accessPoint);

    void register();

    void unregister();

    void removeNetwork(int networkId);

    void isConfigured(WifiAccessPoint accessPoint);

    void verifyWiFi(WifiAccessPoint accessPoint);
}
