/*
 * Model contract: connecting to an access point with a password, between register and unregister.
 */
package com.dorbevo.camera.scan.model;

import com.dorbevo.camera.base.mvp.IBaseModel;
import com.dorbevo.camera.bean.WifiAccessPoint;

public interface IConnectWiFiModel extends IBaseModel {
    void register();
    void unregister();
    void connectWiFi(WifiAccessPoint accessPoint, String psd);
}
