/*
 * Contract to start smart-add with given Wi-Fi details and to stop it.
 */
package com.dorbevo.camera.scan.model;

import com.dorbevo.camera.base.mvp.IBaseModel;
import com.dorbevo.camera.scan.bean.WifiInfoEntity;

public interface ISmartAddModel extends IBaseModel {
    void startSmartAdd(WifiInfoEntity wifiInfo);

    void stopSmartAdd();
}
