/*
 * Declares presenter calls for a device's info page: loading details and firmware version,
 * renaming, and starting a firmware update whose status is then polled.
 */
package com.dorbevo.camera.smart.setting.presenter;

import com.dorbevo.camera.base.mvp.IBasePresenter;

public interface IDorbevoDeviceInfoPresenter extends IBasePresenter {
    void loadInfos(String uid);
    void rename(String uid, String newName);
    void loadFirmwareVersion(String uid);
    /**
     * Polling runs until stopQueryDorbevoDeviceUpdateState is called.
     */
    void queryDorbevoDeviceUpdateStatus(String uid, boolean isUpdateInProgress);
    void stopQueryDorbevoDeviceUpdateState();
    void startUpdateDevice(String uid, String ver, String fullFirmwareUrl, String firmwareDescription);
}
