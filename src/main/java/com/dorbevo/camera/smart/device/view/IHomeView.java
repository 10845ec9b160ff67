/*
 * Declares the callbacks for a home screen that loads bound devices and their configuration, reads
 * and updates each device's open status, checks online status and learns of removals. Per-device
 * results are keyed by uid.
 */
package com.dorbevo.camera.smart.device.view;

import com.dorbevo.camera.base.mvp.IBaseView;
import com.dorbevo.camera.device.bean.ListDeviceItem;
import com.dorbevo.network.base.bean.entity.BindDeviceResult;
import com.dorbevo.network.base.bean.entity.DeviceOnlineResult;
import com.dorbevo.network.base.bean.entity.DeviceStatusResult;

import java.util.List;

public interface IHomeView extends IBaseView {
    void onLoadDorbevoDeviceSuccess(BindDeviceResult result);
    void onLoadDorbevoDeviceFailed(String msg);
    void notifyGetDeviceOpenStatusSuccess(String uid, DeviceStatusResult result);
    void notifyGetDeviceOpenStatusFailed(String uid, String msg);
    /**
     * Unlike IDorbevoHomeView, which passes a bare int status, this callback hands over the full
     * DeviceStatusResult.
     */
    void notifyUpdateDeviceOpenStatusSuccess(String uid, DeviceStatusResult result);
    void notifyUpdateDeviceOpenStatusFailed(String uid, String msg);
    /**
     * Only the uid is reported; no separate removal-failure callback exists in this contract.
     */
    void notifyRemoveDeviceState(String uid);
    void notifyGetDeviceOnlineStatusSuccess(String uid, DeviceOnlineResult result);
    void notifyGetDeviceOnlineStatusFailed(String uid);
    void onLoadDorbevoDeviceConfigSuccess(List<ListDeviceItem> list);
    void onLoadDorbevoDeviceConfigFailed(String msg);
}
