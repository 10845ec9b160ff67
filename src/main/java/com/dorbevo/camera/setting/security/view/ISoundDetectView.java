/*
 * Declares the callbacks a sound detection settings screen receives. The set of methods is the
 * same as INotificationsView, except that onGetSoundDetection replaces onGetMotionDetection.
 */
package com.dorbevo.camera.setting.security.view;

import com.velravik.sdk.device.constant.AlarmLevel;
import com.dorbevo.camera.base.mvp.IBaseView;
import com.dorbevo.camera.protocol.bean.DayNotificationsPlanPeriod;
import com.dorbevo.camera.protocol.bean.Week;

import java.util.List;

public interface ISoundDetectView extends IBaseView {
    void onGetSoundDetection(AlarmLevel alarmLevel);

    void notifyGetSleepStateSuccess(boolean open);

    void notifyGetSleepStateFailed(String errorMsg);

    void notifySetSleepStateResult(String errorMsg);

    /**
     * The Week travels with every switch result, on success and failure alike, so each result
     * names the day it concerns.
     */
    void notifyGetDayNotificationsSwitchSuccess(Week week, boolean on);

    void notifyGetDayNotificationsSwitchFailed(Week week, String errorMsg);

    void notifySetDayNotificationsSwitchResult(Week week, String errorMsg);

    void notifySetDayNotificationsResult(String errorMsg);

    /**
     * A day plan read yields a single DayNotificationsPlanPeriod with no Week attached, whereas a
     * week read yields a list.
     */
    void notifyGetDayNotificationsSuccess(DayNotificationsPlanPeriod dayNotificationsPlanPeriod);

    void notifyGetDayNotificationsFailed(String errorMsg);

    void notifyGetWeekNotificationsSuccess(List<DayNotificationsPlanPeriod> plans);

    void notifySetWeekNotificationsResult(String errorMsg);

    void notifyGetWeekNotificationsFailed(String errorMsg);

    void showLoadingDialog();

    void hideLoadingDialog();

    void showError(String errorMsg);
}
