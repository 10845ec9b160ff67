/*
 * Formats millisecond times as text and finds day starts, either in the phone's zone or in UTC.
 * The public methods pick a zone or a Calendar and pass it to the private format or dayStart
 * helpers, so both zones share one code path. getTimeMillis builds a time from 1-based months.
 */
package com.dorbevo.common.utils.time;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Times are milliseconds; months are 1 to 12. The Utc methods work in UTC, the others in the
 * phone's time zone.
 */
public class DateTimeUtil {
    private static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";
    private static final TimeZone UTC = TimeZone.getTimeZone("UTC");

    public static Calendar getUtcCalendar() {
        return Calendar.getInstance(UTC);
    }

    public static String getTimeString(long timeMillis, String pattern) {
        return format(timeMillis, pattern, TimeZone.getDefault());
    }

    public static String getUtcTimeString(long timeMillis, String pattern) {
        return format(timeMillis, pattern, UTC);
    }

    public static String getTimeStringDefaultPattern(long timeMillis) {
        return getTimeString(timeMillis, DEFAULT_PATTERN);
    }

    private static String format(long timeMillis, String pattern, TimeZone zone) {
        // A new formatter is made on each call because SimpleDateFormat is not thread-safe, so one
        // shared formatter could garble results when callers on several threads use it at once;
        // the zone also differs from call to call.
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        format.setTimeZone(zone);
        return format.format(new Date(timeMillis));
    }

    public static long getTodayStartTimeStamp() {
        return getDayStartTimeStamp(System.currentTimeMillis());
    }

    public static long getDayStartTimeStamp(long timeMillis) {
        return dayStart(Calendar.getInstance(), timeMillis);
    }

    public static long getUtcTodayStartTimeStamp() {
        return getUtcDayStartTimeStamp(System.currentTimeMillis());
    }

    public static long getUtcDayStartTimeStamp(long timeMillis) {
        return dayStart(getUtcCalendar(), timeMillis);
    }

    private static long dayStart(Calendar calendar, long timeMillis) {
        // Truncates the time to midnight in the calendar's own zone, e.g. 10:05:30.250 becomes
        // 00:00:00.000 of the same day. The same instant can fall on different days in UTC and in
        // the phone's zone.
        calendar.setTimeInMillis(timeMillis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    public static boolean isToday(long timeMillis) {
        // Comparing day starts instead of raw times makes any moment from today's midnight up to
        // the next one count as today.
        return getDayStartTimeStamp(timeMillis) == getTodayStartTimeStamp();
    }

    public static boolean isTodayUtc(long timeMillis) {
        return getUtcDayStartTimeStamp(timeMillis) == getUtcTodayStartTimeStamp();
    }

    /**
     * Start of the day in the phone's zone.
     */
    public static long formatDate(int year, int month, int day) {
        return getTimeMillis(year, month, day, 0, 0, 0);
    }

    public static long getTimeMillis(int year, int month, int day, int hour, int minute, int second) {
        Calendar calendar = Calendar.getInstance();
        // clear() resets every field, including milliseconds, so the result falls on an exact
        // second. month - 1 converts to Calendar's 0-based months, e.g. month 3 becomes index 2,
        // March.
        calendar.clear();
        calendar.set(year, month - 1, day, hour, minute, second);
        return calendar.getTimeInMillis();
    }

    /**
     * Minutes of a day as "HH:mm", e.g. 605 gives "10:05".
     */
    public static String formatDayTimeByMinute(int minutes) {
        // Hours are not wrapped at 24, e.g. 1500 gives "25:00".
        return String.format(Locale.US, "%02d:%02d", minutes / 60, minutes % 60);
    }

    /**
     * Today's weekday name, e.g. "Monday".
     */
    public static String getWeek() {
        return Calendar.getInstance().getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault());
    }

    /**
     * Name of the given field (e.g. Calendar.DAY_OF_WEEK) of the time in the app's language.
     */
    public static String getDisplayName(Context context, long timeMillis, int field, int style) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        // Names follow the locale of the app's resource configuration rather than
        // Locale.getDefault(), so they match the app's language.
        return calendar.getDisplayName(field, style, context.getResources().getConfiguration().locale);
    }

    public static String getUtcDisplayName(Context context, long timeMillis, int field, int style) {
        // Fields are read in UTC, so near midnight the weekday here can differ from the one
        // getDisplayName gives for the same time.
        Calendar calendar = getUtcCalendar();
        calendar.setTimeInMillis(timeMillis);
        return calendar.getDisplayName(field, style, context.getResources().getConfiguration().locale);
    }
}
