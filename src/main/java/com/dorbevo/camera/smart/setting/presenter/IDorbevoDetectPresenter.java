/*
 * Declares the presenter operations for a camera's detection settings, each addressed by device
 * uid and some also by channel. They cover sleep state, alarm sensitivity, a daily detection time
 * window, and notification switches and plans, set for one day or for the whole week.
 */
package com.dorbevo.camera.smart.setting.presenter;

import com.velravik.sdk.device.constant.AlarmLevel;
import com.dorbevo.camera.base.mvp.IBasePresenter;
import com.dorbevo.camera.protocol.bean.DayNotificationsPlanPeriod;
import com.dorbevo.camera.protocol.bean.Week;

import java.util.List;

public interface IDorbevoDetectPresenter extends IBasePresenter {
    void getSleepStatus(String uid);
    void setSleepStatus(String uid, int sleep);
    void getDetectionLevel(int channel, String uid, boolean isYRT);
    void setDetectionLevel(int channel, String uid, AlarmLevel alarmLevel, boolean isYRT);
    /**
     * The window is passed as separate start and end hour and minute values.
     */
    void setDetectPlan(int channel, String uid, int startH, int startM, int endH, int endM);
    void setDayNotificationsSwitch(String uid, Week identifier, boolean enable);
    void getDayNotificationsSwitch(String uid, Week identifier);
    void setDayNotificationsPlan(String uid, Week identifier, DayNotificationsPlanPeriod notificationsPlanPeriod);
    void getDayNotificationsPlan(String uid, Week identifier);
    void getWeekNotificationsPlan(int channel, String uid);
    void setWeekNotificationsPlan(int channel, String uid, List<DayNotificationsPlanPeriod> periods);
}
