/*
 * Declares the callbacks a view implements to receive the sound-detection level, per-day and
 * whole-week notification plans, per-day notification switches and the sleep state. Reads report
 * success and failure through separate methods, while writes report through one method that
 * carries a message.
 */
package com.dorbevo.camera.smart.setting.view;

import com.velravik.sdk.device.constant.AlarmLevel;
import com.dorbevo.camera.base.mvp.IBaseView;
import com.dorbevo.camera.protocol.bean.DayNotificationsPlanPeriod;
import com.dorbevo.camera.protocol.bean.Week;

import java.util.List;

public interface IDorbevoDetectView extends IBaseView {

    void showLoadingDialog();

    void hideLoadingDialog();

    void onGetSoundDetection(AlarmLevel alarmLevel);

    void notifyGetDayNotificationsSuccess(DayNotificationsPlanPeriod dayNotificationsPlanPeriod);
    void notifyGetDayNotificationsFailed(String msg);

    void notifySetDayNotificationsResult(String msg);

    void notifyGetWeekNotificationsSuccess(List<DayNotificationsPlanPeriod> dayNotificationsPlanPeriodList);
    void notifyGetWeekNotificationsFailed(String msg);

    void notifySetWeekNotificationsResult(String msg);

    /**
     * The Week argument tells the view which day's switch a result belongs to, so results for
     * different days can be told apart.
     */
    void notifySetDayNotificationsSwitchResult(Week week, String msg);

    void notifyGetDayNotificationsSwitchSuccess(Week week, boolean on);
    void notifyGetDayNotificationsSwitchFailed(Week week, String msg);

    void notifySetSleepStateResult(String msg);

    void notifyGetSleepStateSuccess(boolean on);
    void notifyGetSleepStateFailed(String msg);

    void showError(String msg);
}
