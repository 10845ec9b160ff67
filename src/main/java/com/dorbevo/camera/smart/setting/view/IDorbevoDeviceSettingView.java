/*
 * Declares the callbacks a device-settings view implements for restart, removal, factory reset,
 * video quality, audio recording, time sync, night vision, flipping, motion tracking, LED, device
 * and pack info, and closing detection. Several reads use separate success and failure methods,
 * and each set operation reports through a single message callback.
 */
package com.dorbevo.camera.smart.setting.view;

import com.dorbevo.camera.base.mvp.IBaseView;
import com.dorbevo.network.base.bean.entity.BindDevice;
import com.dorbevo.network.base.bean.entity.PackInfoResult;
import com.dorbevo.sdk.device.bean.DevAllSettings;
import com.dorbevo.sdk.device.bean.ICRMode;

public interface IDorbevoDeviceSettingView extends IBaseView {
    void showLoadingDialog();

    void hideLoadingDialog();

    void notifyRestartDeviceSuccess(String msg);
    void notifyRestartDeviceFailed(String errorMsg);

    void notifyRemoveCameraResult(String msg);

    void notifyFactoryResetResult(String msg);

    /**
     * This callback, like the night-vision and all-settings ones, uses one method for both
     * outcomes, passing an error message alongside the value instead of splitting success and
     * failure.
     */
    void notifyGetVideoQualityResult(String errorMsg, int quality);

    void notifySetVideoQualityResult(String msg);

    void notifyGetRecordWidthAudioSuccess(boolean on);
    void notifyGetRecordWidthAudioFailed(String errorMsg);

    void notifySetRecordWidthAudioResult(String msg);

    void notifySetSyncTimeResult(String msg);

    void notifyGetNightVisionResult(String errorMsg, ICRMode icrMode);

    void notifySetNightVisionResult(String msg);

    void notifyGetFlipVerticallySuccess(boolean on);
    void notifyGetFlipVerticallyFailed(String errorMsg);

    void notifySetFlipVerticallyResult(String msg);

    void notifyGetMotionTrackingSuccess(boolean on);
    void notifyGetMotionTrackingFailed(String errorMsg);

    void notifySetMotionTrackingResult(String msg);

    void onGetAllSettingResult(String errorMsg, DevAllSettings devAllSettings);

    void notifySetLedResult(String msg);

    void notifyGetLedSuccess(boolean on);
    void notifyGetLedFailed(String errorMsg);

    void onNotifyGetDeviceSuccess(BindDevice bindDevice);

    void onNotifyGetDeviceFailed(String errorMsg);

    /**
     * Pack info arrives in the same call as its message, following the single-method pattern.
     */
    void notifyLoadPackInfoResult(String msg, PackInfoResult packInfoResult);

    void notifyCloseDetectionSuccess(String msg);

    void notifyCloseDetectionFailed(String errorMsg);
}
