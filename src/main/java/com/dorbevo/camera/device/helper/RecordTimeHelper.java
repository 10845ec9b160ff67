/*
 * Converts one cloud record into a PeriodTime span for a time axis. The span starts at the
 * record's start time and ends at start plus its length, both in milliseconds, and it is colored
 * by record type. The two methods differ only in the Calendar they fill: one uses the default time
 * zone, the other the UTC calendar from DateTimeUtil.
 */
package com.dorbevo.camera.device.helper;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.dorbevo.R;
import com.dorbevo.camera.device.bean.CloudRecordInfo;
import com.dorbevo.common.utils.time.DateTimeUtil;
import com.scenery7f.timeaxis.model.PeriodTime;

import java.util.Calendar;

public class RecordTimeHelper {
    /**
     * Start 1000 ms with length 60000 gives an end of 61000 ms. Both Calendars hold the same
     * instants in either method; the zone only changes what field reads such as hour of day
     * return.
     */
    public static PeriodTime toPeriodTime(Context context, CloudRecordInfo cloudRecordInfo) {
        Calendar calendarStart = Calendar.getInstance();
        calendarStart.setTimeInMillis(cloudRecordInfo.getStartTime());

        Calendar calendarEnd = Calendar.getInstance();
        calendarEnd.setTimeInMillis(cloudRecordInfo.getStartTime() + cloudRecordInfo.getTimeLen());

        int color = ContextCompat.getColor(context, R.color.playback_mark_normal);
        // The normal color is the default, so ALERT_JUST_MARK and any other record type are drawn
        // normal, and only ALERT_RECORD gets the alarm color.
        switch (cloudRecordInfo.getRecordType()) {
            case ALERT_JUST_MARK:
                color = ContextCompat.getColor(context, R.color.playback_mark_normal);
                break;

            case ALERT_RECORD:
                color = ContextCompat.getColor(context, R.color.playback_mark_alarm);
                break;
        }
        return new PeriodTime(calendarStart, calendarEnd, color);
    }

    /**
     * Same instants as toPeriodTime, but the start and end fields read in UTC rather than the
     * device's local zone.
     */
    public static PeriodTime toUtcPeriodTime(Context context, CloudRecordInfo cloudRecordInfo) {
        Calendar calendarStart = DateTimeUtil.getUtcCalendar();
        calendarStart.setTimeInMillis(cloudRecordInfo.getStartTime());

        Calendar calendarEnd = DateTimeUtil.getUtcCalendar();
        calendarEnd.setTimeInMillis(cloudRecordInfo.getStartTime() + cloudRecordInfo.getTimeLen());

        int color = ContextCompat.getColor(context, R.color.playback_mark_normal);
        switch (cloudRecordInfo.getRecordType()) {
            case ALERT_JUST_MARK:
                color = ContextCompat.getColor(context, R.color.playback_mark_normal);
                break;

            case ALERT_RECORD:
                color = ContextCompat.getColor(context, R.color.playback_mark_alarm);
                break;
        }
        return new PeriodTime(calendarStart, calendarEnd, color);
    }
}
