/*
 * Callbacks through which a device-list screen receives results from its presenter. The results
 * cover the device list or an error page, logout state and the unread-message flag. They also
 * cover per-device area info, device config, sleep state, motion and audio detection levels, and
 * online info. Most results come as success and failed pairs, and most failed callbacks carry the
 * device id, some with a message string as well.
 */
package com.dorbevo.camera.device.view;

import com.velravik.sdk.device.constant.AlarmLevel;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.deviceinfo.DeviceOnlineInfo;
import com.dorbevo.camera.base.mvp.IBaseView;
import com.dorbevo.camera.device.bean.ListDeviceItem;

import java.util.List;
import java.util.Map;

public interface IDevicesListView extends IBaseView {
    void showLoadingDialog();
    void hideLoadingDialog();
    void showDevices(List<Device> devices);
    void showErrorPage();
    void notifyLogoutState(String value);
    void notifyGetUnreadMsgSuccess(boolean unread);
    void notifyGetUnreadMsgFailed(String deviceId);
    void notifyLoadDeviceAreaInfoSuccess(Map<String, String> deviceMap);
    void notifyLoadDeviceAreaInfoFailed(String deviceId);
    /**
     * A single callback covers removal, carrying the device id and a result message rather than
     * separate success and failure methods.
     */
    void notifyRemoveCameraResult(String deviceId, String value);
    void notifySetDeviceAreaInfoState(String value);
    void notifyLoadDeviceConfigSuccess(List<ListDeviceItem> listDeviceItemList);
    void notifyLoadDeviceConfigFail(String deviceId);
    /**
     * Unlike the getter pair below, the set result gives no device id, only a message, the
     * sleeping flag and a path string.
     */
    void notifySetSleepStateResult(String value, boolean sleeping, String path);
    void notifyGetSleepStateSuccess(String deviceId, boolean sleeping);
    void notifyGetSleepStateFailed(String deviceId, String value);
    void notifySetDetectionSuccess(String deviceId);
    void notifySetDetectionFailed(String deviceId, String value);
    /**
     * Detection settings arrive together as two AlarmLevel values, the first for move detection
     * and the second for audio.
     */
    void notifyGetDetectionSuccess(String deviceId, AlarmLevel move, AlarmLevel audio);
    void notifyGetDetectionFailed(String deviceId, String value);
    void notifyDeviceOnlineInfo(DeviceOnlineInfo info);
    void notifyDeviceOnlineInfoFailed(String deviceId);
    void showError(String value);
}
