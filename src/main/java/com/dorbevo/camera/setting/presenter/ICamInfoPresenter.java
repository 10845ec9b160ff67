/*
 * Operations of the camera-info presenter: renaming, loading device and firmware details, and
 * checking, starting and polling device updates.
 */
package com.dorbevo.camera.setting.presenter;

import com.dorbevo.camera.base.mvp.IBasePresenter;

public interface ICamInfoPresenter extends IBasePresenter {
    void rename(String deviceId, String alias);
    void loadInfos(String deviceId);
    void loadFirmwareVersion(String deviceId);
    void startUpdateCheck(String deviceId);
    void cancelUpdateCheck();
    void loadModel(String deviceId);
    void getDanaInquire(String account, String deviceId);
    /**
     * With isLoopQuery false, the implementation stops polling after the first reply.
     */
    void queryDorbevoDeviceUpdateStatus(String deviceId, boolean isLoopQuery);
    void startUpdateDorbevo(String deviceId, String account, String timezone, String key);
    void renameDorbevoDevice(String deviceId, String name);
    void stopQueryDorbevoDeviceUpdateState();
}
