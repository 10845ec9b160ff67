/*
 * Declares the home screen presenter's actions on device state, messages, user info, device paging
 * and device reporting. Every method returns void, so results must reach the caller through some
 * other path.
 */
package com.dorbevo.camera.smart.device.presenter;

import com.dorbevo.camera.base.mvp.IBasePresenter;
import com.dorbevo.camera.device.bean.DeviceInfo;

import java.util.List;

public interface IHomePresenter extends IBasePresenter {
    void getDeviceModel(String deviceId);
    void getLastActiveMsg();
    void getUserInfo(String uid, String dorbevoId);
    void detachView();
    void updateMsgReadState(int readId, int shareId);
    void loadDeviceOnlineState(String deviceId);
    void removeDevice(String deviceId);
    void updateDeviceOpenStatus(String deviceId, int open);
    void loadMoreDevice();
    void refreshDevices();
    void getDeviceOpenStatus(String deviceId);
    /**
     * One overload takes a device id and its info list; the other below takes no arguments.
     */
    void reportDanaDevices(String danaDeviceId, List<DeviceInfo> danaDeviceInfos);

    void reportDanaDevices();
}
