/*
 * Declares the callbacks through which device-list loading, per-device open, online and removal
 * results, the latest active message and a device model are handed back to a view. Most per-device
 * callbacks carry the uid so the implementer can match the result to one list item.
 */
package com.dorbevo.camera.smart.device.view;

import com.dorbevo.camera.base.mvp.IBaseView;
import com.dorbevo.camera.device.bean.ListDeviceItem;
import com.dorbevo.network.base.bean.entity.DeviceOnlineResult;
import com.dorbevo.network.base.bean.entity.DeviceStatusResult;
import com.dorbevo.network.base.bean.entity.MsgActiveInfo;

import java.util.List;
import java.util.Map;

public interface IDorbevoHomeView extends IBaseView {
    void onLoadDeviceSuccess(List<ListDeviceItem> list);
    /**
     * Failure delivers the request parameters map rather than an error message, so the implementer
     * can decide what to retry or show.
     */
    void onLoadDeviceFailed(Map<Integer, Boolean> requestParams);
    void notifyGetDeviceOpenStatusSuccess(String uid, DeviceStatusResult result);
    /**
     * Argument order is message then uid, the reverse of notifyUpdateDeviceOpenStatusFailed;
     * swapping them compiles silently since both are String.
     */
    void notifyGetDeviceOpenStatusFailed(String msg, String uid);
    void notifyUpdateDeviceOpenStatusSuccess(String uid, int status);
    void notifyUpdateDeviceOpenStatusFailed(String uid, String msg);
    void notifyRemoveDeviceSuccess(String uid);
    /**
     * Carries no uid, so the implementer cannot tell from this call which device failed to be
     * removed.
     */
    void notifyRemoveDeviceFailed(String msg);
    void onLoadDeviceSuccessEnd();
    void notifyGetDeviceOnlineStatusSuccess(String uid, DeviceOnlineResult result);
    void notifyGetDeviceOnlineStatusFailed(String uid);
    void onGetLastActiveMsgResult(String uid, MsgActiveInfo msgActiveInfo);
    void notifyOnLoadDanaDeviceModel(String uid, String language, String model);
}
