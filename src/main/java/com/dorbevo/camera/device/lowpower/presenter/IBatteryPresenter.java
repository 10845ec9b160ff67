/*
 * Presenter contract for battery status: a batch platform query, a device query at the default or
 * a given interval, and lifecycle hooks.
 */
package com.dorbevo.camera.device.lowpower.presenter;

import com.dorbevo.camera.base.mvp.IBasePresenter;

import java.util.List;

public interface IBatteryPresenter extends IBasePresenter {
    void getBatteryStatusFromPlatform(List<String> ids);

    void getBatteryStatusFromDevice(String id);

    void getBatteryStatusFromDeviceRegular(String id, long timeMillis);

    void onResume();

    void onPause();

    void release();
}
