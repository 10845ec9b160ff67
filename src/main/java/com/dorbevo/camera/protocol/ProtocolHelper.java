package com.dorbevo.camera.protocol;

import android.text.TextUtils;

import com.dorbevo.camera.protocol.bean.DayNotificationsPlanPeriod;
import com.dorbevo.camera.protocol.bean.Week;
import com.dorbevo.camera.protocol.response.CCommonResponse;
import com.dorbevo.camera.protocol.response.CGetAlarmResponse;
import com.dorbevo.camera.protocol.response.CGetDayPlanResponse;
import com.dorbevo.camera.protocol.response.CGetWeekPlanResponse;
import com.dorbevo.camera.protocol.response.CRecentSDRecordsResponse;
import com.dorbevo.camera.protocol.response.CResponseImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds and parses the text carried in a channel name ("kind:payload"). The camera keeps the
 * last text set for a channel and gives it back on a get, so parse reads what the builders write:
 * v:int (one value), dp:week,start,end (a day plan), wp:dp;dp;.. (a week plan),
 * sd:1,0,.. (recent days with SD records), al:enabled,type,interval,volume (alarm audio).
 */
public class ProtocolHelper {
    private static final String VALUE = "v";
    private static final String DAY_PLAN = "dp";
    private static final String WEEK_PLAN = "wp";
    private static final String SD_RECORDS = "sd";
    private static final String ALARM = "al";

    // Channel numbers of the per-day settings, one after another from Sun.
    private static final int NOTIFICATION_DAY_SWITCH = 50;
    private static final int NOTIFICATION_DAY_PLAN = 60;
    private static final int SOUND_DAY_SWITCH = 70;
    private static final int SOUND_DAY_PLAN = 80;

    /** Returns null for an empty, unknown or malformed text. */
    public static CResponseImpl parse(String text) {
        if (TextUtils.isEmpty(text) || text.indexOf(':') < 0) {
            return null;
        }
        String kind = text.substring(0, text.indexOf(':'));
        String body = text.substring(text.indexOf(':') + 1);
        try {
            if (VALUE.equals(kind)) {
                return new CCommonResponse(Integer.parseInt(body.trim()));
            } else if (DAY_PLAN.equals(kind)) {
                return new CGetDayPlanResponse(parsePeriod(body));
            } else if (WEEK_PLAN.equals(kind)) {
                List<DayNotificationsPlanPeriod> periods = new ArrayList<>();
                for (String period : body.split(";")) {
                    if (!period.isEmpty()) {
                        periods.add(parsePeriod(period));
                    }
                }
                return new CGetWeekPlanResponse(periods);
            } else if (SD_RECORDS.equals(kind)) {
                List<Boolean> days = new ArrayList<>();
                for (String day : body.split(",")) {
                    if (!day.isEmpty()) {
                        days.add(Integer.parseInt(day.trim()) == 1);
                    }
                }
                return new CRecentSDRecordsResponse(days);
            } else if (ALARM.equals(kind)) {
                String[] parts = body.split(",");
                byte[] value = new byte[parts.length];
                for (int i = 0; i < parts.length; i++) {
                    value[i] = (byte) Integer.parseInt(parts[i].trim());
                }
                // The alarm state is 0 while the alarm sound is enabled; no talk is under way.
                return new CGetAlarmResponse(value, value.length > 0 && value[0] == 1 ? 0 : 1, 0);
            }
        } catch (RuntimeException e) {
            return null;
        }
        return null;
    }

    private static DayNotificationsPlanPeriod parsePeriod(String text) {
        String[] parts = text.split(",");
        return new DayNotificationsPlanPeriod(Week.values()[Integer.parseInt(parts[0].trim())],
                Integer.parseInt(parts[1].trim()), Integer.parseInt(parts[2].trim()));
    }

    private static String period(DayNotificationsPlanPeriod period) {
        return period.getWeek().ordinal() + "," + period.getStartTime() + "," + period.getEndTime();
    }

    private static String value(int value) {
        return VALUE + ":" + value;
    }

    private static String value(boolean value) {
        return value(value ? 1 : 0);
    }

    public static String buildSetCmd(int cmd) {
        return value(cmd);
    }

    public static String buildSetSleepCmd(int value) {
        return value(value);
    }

    public static String buildSetLedCmd(boolean enabled) {
        return value(enabled);
    }

    public static String buildSetRecordAudioCmd(boolean enabled) {
        return value(enabled);
    }

    public static String buildSetMotionTrackingCmd(boolean enabled) {
        return value(enabled);
    }

    public static String buildSetLoopRecordCmd(boolean enabled) {
        return value(enabled);
    }

    public static String buildSetDayNotificationSwitchCmd(Week week, boolean enabled) {
        return value(enabled);
    }

    public static String buildSetDaySoundSwitchCmd(Week week, boolean enabled) {
        return value(enabled);
    }

    public static String buildSetDayNotificationsPlanCmd(Week week, DayNotificationsPlanPeriod period) {
        return DAY_PLAN + ":" + week.ordinal() + "," + period.getStartTime() + "," + period.getEndTime();
    }

    public static String buildSetDaySoundPlanCmd(Week week, DayNotificationsPlanPeriod period) {
        return buildSetDayNotificationsPlanCmd(week, period);
    }

    public static String buildSetWeekNotificationsPlanCmd(List<DayNotificationsPlanPeriod> periods) {
        StringBuilder builder = new StringBuilder(WEEK_PLAN).append(':');
        for (int i = 0; periods != null && i < periods.size(); i++) {
            builder.append(i == 0 ? "" : ";").append(period(periods.get(i)));
        }
        return builder.toString();
    }

    public static String buildSetWeekSoundPlanCmd(List<DayNotificationsPlanPeriod> periods) {
        return buildSetWeekNotificationsPlanCmd(periods);
    }

    public static String buildSetAlarmAudioCmd(boolean enabled, int alarmType, int alarmInterval, int alarmVolume) {
        return ALARM + ":" + (enabled ? 1 : 0) + "," + alarmType + "," + alarmInterval + "," + alarmVolume;
    }

    /** Empty when any part is missing: no update command can be sent then. */
    public static String buildUpdateDorbevoCmd(String account, String timezone, String key) {
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(timezone) || TextUtils.isEmpty(key)) {
            return "";
        }
        return "up:" + account + "," + timezone + "," + key;
    }

    public static int notificationDaySwitchKeyByWeek(Week week) {
        return NOTIFICATION_DAY_SWITCH + week.ordinal();
    }

    public static int notificationDayPlanKeyByWeek(Week week) {
        return NOTIFICATION_DAY_PLAN + week.ordinal();
    }

    public static int soundDaySwitchKeyByWeek(Week week) {
        return SOUND_DAY_SWITCH + week.ordinal();
    }

    public static int soundDayPlanKeyByWeek(Week week) {
        return SOUND_DAY_PLAN + week.ordinal();
    }
}
