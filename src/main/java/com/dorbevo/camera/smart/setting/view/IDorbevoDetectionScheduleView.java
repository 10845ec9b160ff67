/*
 * Callbacks for fetching and saving detection schedules; a fetch returns an int type with its
 * schedules, or an int error code.
 */
package com.dorbevo.camera.smart.setting.view;

import com.dorbevo.camera.bean.DetectionSchedule;

import java.util.List;

public interface IDorbevoDetectionScheduleView {
    void displayLoading(boolean flag);
    void notifyGetDetectionSchedulesSuccess(int type, List<DetectionSchedule> detectionSchedules);
    void notifyGetDetectionSchedulesFailed(int errorCode);
    void notifySetDetectionSchedulesResult(String msg);
}
