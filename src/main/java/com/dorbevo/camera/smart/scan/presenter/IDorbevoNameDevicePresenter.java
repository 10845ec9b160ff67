/*
 * Presenter contract that sets a display alias for a device given its ID.
 */
package com.dorbevo.camera.smart.scan.presenter;

import com.dorbevo.camera.base.mvp.IBasePresenter;

public interface IDorbevoNameDevicePresenter extends IBasePresenter {
    void updateDeviceName(String deviceId, String alias);
}
