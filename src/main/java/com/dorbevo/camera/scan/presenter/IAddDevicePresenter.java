/*
 * Presenter contract for checking a device id, adding it with a password, and reading its sleep
 * value.
 */
package com.dorbevo.camera.scan.presenter;

import com.dorbevo.camera.base.mvp.IBasePresenter;

public interface IAddDevicePresenter extends IBasePresenter {
    void checkDevStatus(String devId);

    void addDevice(String devId, String pwd);

    void getSleep(String devId);
}
