/*
 * Presenter contract for smart adding: start with a Wi-Fi SSID and password, and stop.
 */
package com.dorbevo.camera.smart.scan.presenter;

import com.dorbevo.camera.base.mvp.IBasePresenter;

public interface IDanaScanPresenter extends IBasePresenter {
    void startAddSmart(String ssid, String password);
    void stopAddSmart();
}
