/*
 * Declares the presenter operations for a notification settings screen, each keyed by a device uid
 * String. They cover a detection level, per-weekday switches and plans, a week plan list and a
 * sleep status. Every method returns void, so no result comes back through a return value.
 */
package com.dorbevo.camera.setting.security.presenter;

import com.velravik.sdk.device.constant.AlarmLevel;
import com.dorbevo.camera.base.mvp.IBasePresenter;
import com.dorbevo.camera.protocol.bean.DayNotificationsPlanPeriod;
import com.dorbevo.camera.protocol.bean.Week;

import java.util.List;

public interface INotificationsPresenter extends IBasePresenter {
    void getMotionDetectionLevel(String uid, int channelID, boolean isPhone);

    void setMotionDetectionLevel(String uid, AlarmLevel alarmLevel, int channelID, boolean robustMode);

    void getDayNotificationsSwitch(String uid, Week week);

    void setDayNotificationsSwitch(String uid, Week week, boolean enable);

    void getDayNotificationsPlan(String uid, Week week);

    void setDayNotificationsPlan(String uid, Week week, DayNotificationsPlanPeriod plans);

    void getWeekNotificationsPlan(String uid);

    /**
     * Takes a whole list of DayNotificationsPlanPeriod values, while setDayNotificationsPlan pairs
     * one period with an explicit Week.
     */
    void setWeekNotificationsPlan(String uid, List<DayNotificationsPlanPeriod> weekPlans);

    void getSleepStatus(String uid);

    void setSleepStatus(String uid, int status);

}
