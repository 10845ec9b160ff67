/*
 * Turns an SDK AlarmLevel into a localized label read from the application context.
 */
package com.dorbevo.camera.device.helper;

import com.velravik.sdk.device.constant.AlarmLevel;
import com.dorbevo.R;
import com.dorbevo.camera.base.DorbevoApplication;

public class AlarmLevelHelper {
    /**
     * Close, Low, Medium and High each get their own string; any other value, null included, falls
     * through to the unknown label, and the == comparisons mean null never throws here.
     */
    public static String formationDetectionLevel(AlarmLevel alarmLevel) {
        if (alarmLevel == AlarmLevel.Close)
            return DorbevoApplication.mCtx.getString(R.string.notifications_alarm_level_close);
        if (alarmLevel == AlarmLevel.Low)
            return DorbevoApplication.mCtx.getString(R.string.notifications_alarm_level_low);
        if (alarmLevel == AlarmLevel.Medium)
            return DorbevoApplication.mCtx.getString(R.string.notifications_alarm_level_medium);
        if (alarmLevel == AlarmLevel.High)
            return DorbevoApplication.mCtx.getString(R.string.notifications_alarm_level_high);
        return DorbevoApplication.mCtx.getString(R.string.unknown);
    }
}
