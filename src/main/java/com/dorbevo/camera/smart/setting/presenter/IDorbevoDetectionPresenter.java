/*
 * Declares a smaller detection-settings presenter whose sleep and alarm sensitivity calls match
 * IDorbevoDetectPresenter. The schedule is only read here, with no setter.
 */
package com.dorbevo.camera.smart.setting.presenter;

import com.velravik.sdk.device.constant.AlarmLevel;
import com.dorbevo.camera.base.mvp.IBasePresenter;

public interface IDorbevoDetectionPresenter extends IBasePresenter {
    void getSleepStatus(String uid);
    void setSleepStatus(String uid, int sleep);
    void getDetectionLevel(int channel, String uid, boolean isYRT);
    void setDetectionLevel(int channel, String uid, AlarmLevel alarmLevel, boolean isYRT);
    void getDetectionSchedules(int channel, String uid);
}
