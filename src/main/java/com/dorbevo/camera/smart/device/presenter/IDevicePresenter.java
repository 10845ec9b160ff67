/*
 * Device-list actions that a home screen can request; DevicePresenter carries out each one with a
 * single network call and reports through IHomeView callbacks, not return values.
 */
package com.dorbevo.camera.smart.device.presenter;

import com.dorbevo.camera.base.mvp.IBasePresenter;
import com.dorbevo.camera.device.bean.ListDeviceItem;

import java.util.List;

public interface IDevicePresenter extends IBasePresenter {

    void loadDevices(int page, int size);

    void loadDevicesConfig(List<ListDeviceItem> list);

    void loadDeviceOnlineState(String deviceId);

    void removeDevice(String deviceID);

    void updateDeviceOpenStatus(String deviceID, int open);

    void getDeviceOpenStatus(String deviceID);
}
