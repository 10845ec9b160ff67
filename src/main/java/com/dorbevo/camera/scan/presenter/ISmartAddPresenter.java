/*
 * Presenter contract to start smart-add with the chosen Wi-Fi details and to stop it.
 */
package com.dorbevo.camera.scan.presenter;

import com.dorbevo.camera.base.mvp.IBasePresenter;
import com.dorbevo.camera.scan.bean.WifiInfoEntity;

public interface ISmartAddPresenter extends IBasePresenter {
    void startSmartAdd(WifiInfoEntity wifiInfoEntity);

    void stopSmartAdd();
}
