/*
 * Declares the presenter operations for a sound detection settings screen, keyed by device uid.
 * Its signatures match INotificationsPresenter except that the level pair is named for sound
 * instead of motion.
 */
package com.dorbevo.camera.setting.security.presenter;

import com.velravik.sdk.device.constant.AlarmLevel;
import com.dorbevo.camera.base.mvp.IBasePresenter;
import com.dorbevo.camera.protocol.bean.DayNotificationsPlanPeriod;
import com.dorbevo.camera.protocol.bean.Week;

import java.util.List;

public interface ISoundDetectPresenter extends IBasePresenter {
    void getSoundDetectionLevel(String uid, int channelID, boolean isPhone);

    /**
     * robustMode appears only on this setter, while the matching getter takes an isPhone flag
     * instead.
     */
    void setSoundDetectionLevel(String uid, AlarmLevel alarmLevel, int channelID, boolean robustMode);

    void getDayNotificationsSwitch(String uid, Week week);

    void setDayNotificationsSwitch(String uid, Week week, boolean enable);

    void getDayNotificationsPlan(String uid, Week week);

    void setDayNotificationsPlan(String uid, Week week, DayNotificationsPlanPeriod plans);

    void getWeekNotificationsPlan(String uid);

    void setWeekNotificationsPlan(String uid, List<DayNotificationsPlanPeriod> weekPlans);

    void getSleepStatus(String uid);

    void setSleepStatus(String uid, int status);

}
