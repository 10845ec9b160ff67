/*
 * Declares the callbacks a camera settings screen receives for video quality, night vision,
 * vertical flip, motion tracking, detection closing, audio recording, LED, restart, factory reset
 * and camera removal. Boolean settings are read through Success/Failed pairs and written through
 * one Result method taking a String errorMsg.
 */
package com.dorbevo.camera.setting.view;

import com.dorbevo.camera.base.mvp.IBaseView;

public interface ISettingView extends IBaseView {
    void notifyGetVideoQualityResult(String errorMsg, int quality);

    /**
     * Carries only an int, with no errorMsg, unlike the video quality result above it.
     */
    void notifyGetNightVisionResult(int resolution);

    void notifySetVideoQualityResult(String errorMsg);

    void notifyGetFlipVerticallySuccess(boolean open);

    void notifyGetFlipVerticallyFailed(String errorMsg);

    void notifySetFlipVerticallyResult(String errorMsg);

    void notifySetNightVisionResult(String errorMsg);

    void notifyGetMotionTrackingSuccess(boolean open);

    void notifyGetMotionTrackingFailed(String errorMsg);

    void notifySetMotionTrackingResult(String errorMsg);

    void notifyCloseDetectionSuccess(String value);

    void notifyCloseDetectionFailed(String errorMsg);

    void notifyGetRecordWidthAudioSuccess(boolean on);

    void notifyGetRecordWidthAudioFailed(String errorMsg);

    void notifySetRecordWidthAudioResult(String errorMsg);

    void notifySetLedResult(String errorMsg);

    void notifyRestartDeviceSuccess(String value);

    void notifyRestartDeviceFailed(String errorMsg);

    void notifyFactoryResetResult(String errorMsg);

    /**
     * Also carries the uid, which identifies the camera the removal result refers to.
     */
    void notifyRemoveCameraResult(String errorMsg, String uid);

    void notifyGetLedSuccess(boolean open);

    void notifyGetLedFailed(String errorMsg);

    void showLoadingDialog();

    void hideLoadingDialog();

}
