/*
 * Holds one weekday and a start and end time. The constructor sets all three fields and no setter
 * changes them afterwards. The values are stored as given, without any range check.
 */
package com.dorbevo.camera.protocol.bean;

/**
 * One day's notification period; times are minutes from midnight.
 */
public class DayNotificationsPlanPeriod {
    private Week week;
    private int startTime;
    private int endTime;

    public DayNotificationsPlanPeriod(Week week, int startTime, int endTime) {
        this.week = week;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public Week getWeek() {
        return week;
    }

    public int getStartTime() {
        return startTime;
    }

    public int getEndTime() {
        return endTime;
    }
}
