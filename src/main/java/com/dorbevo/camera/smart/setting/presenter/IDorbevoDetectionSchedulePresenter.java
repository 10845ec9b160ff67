/*
 * Declares the presenter that reads and writes a channel's detection schedule as a single
 * DetectionSchedule object, plus a detachView call.
 */
package com.dorbevo.camera.smart.setting.presenter;

import com.dorbevo.camera.base.mvp.IBasePresenter;
import com.dorbevo.camera.bean.DetectionSchedule;

public interface IDorbevoDetectionSchedulePresenter extends IBasePresenter {
    void getDetectionSchedules(int channel, String uid);
    void setDetectionSchedules(int channel, String uid, DetectionSchedule schedule);
    void detachView();
}
