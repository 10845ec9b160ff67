/*
 * Presenter contract for loading firmware versions and starting or cancelling the repeating update
 * check.
 */
package com.dorbevo.camera.setting.presenter;

import com.dorbevo.camera.base.mvp.IBasePresenter;

public interface IUpgradePresenter extends IBasePresenter {
    void loadFirmwareVersion(String deviceId);
    void startUpdateCheck(String deviceId);
    void cancelUpdateCheck();
}
