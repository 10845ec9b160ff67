/*
 * Presenter contract for the camera settings screen. Each method takes a device id and covers one
 * setting as a get/set pair: LED, flip, audio recording, video quality, motion tracking and night
 * vision. It also declares removal, factory reset, restart and closing detection.
 */
package com.dorbevo.camera.setting.presenter;

import com.dorbevo.camera.base.mvp.IBasePresenter;

public interface ISettingPresenter extends IBasePresenter {
    void getLedStatus(String deviceId);
    void setLedStatus(String deviceId, boolean isOn);
    void getFlipVertically(String deviceId);
    void setFlipVertically(String deviceId, boolean isFlip);
    void getRecordAudioStatus(String deviceId);
    void setRecordWithAudioStatus(String deviceId, boolean isRecord);
    /**
     * Takes two identifiers for the camera: a local device id and a cloud device id.
     */
    void removeCamera(String localDeviceId, String cloudDeviceId);
    void setFactoryReset(String deviceId);
    void restartDevice(String deviceId);
    void getVideoQuality(String deviceId);
    void setVideoQuality(String deviceId, int quality);
    void getMotionTrackingStatus(String deviceId);
    void setMotionTrackingStatus(String deviceId, boolean isOn);
    void getNightVision(String deviceId);
    /**
     * Night vision is set by an integer mode rather than an on/off flag.
     */
    void setNightVision(String deviceId, int mode);
    void closeDetection(String deviceId);
}
