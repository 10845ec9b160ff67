/*
 * Describes one numbered guard schedule: on/off status, which of the seven weekdays it covers, and
 * a start time and duration kept as strings. Booleans are stored as 0/1 ints and converted back by
 * the getters. The weekday count and the weekday flags are set separately, and getPlanExistOfDays
 * relies on the two agreeing.
 */
package com.velravik.sdk.platform.entity.v5;

import java.util.Arrays;

public class SafeGuardPlan {

    private int plan_no;
    private int status;
    private int weekday_count;
    private int[] weekday;
    private String start_time;
    private String keep_time;
    private String time_zone = "";

    public SafeGuardPlan() {

    }

    /**
     * existOfDays must hold exactly 7 entries. setDays copies its length first, then
     * setPlanExistOfDays throws IllegalArgumentException for any other length.
     */
    public SafeGuardPlan(int planNo, boolean openStatus, boolean[] existOfDays, String startTime, String keepTime) {
        this.setPlanNo(planNo);
        this.setOpenStatus(openStatus);
        this.setDays(existOfDays.length);
        this.setPlanExistOfDays(existOfDays);
        this.setStartTime(startTime);
        this.setKeepTime(keepTime);
    }

    public int getPlanNo() {
        return plan_no;
    }

    public void setPlanNo(int plan_no) {
        this.plan_no = plan_no;
    }

    /**
     * Any nonzero status reads as open, although setOpenStatus only ever writes 1 or 0.
     */
    public boolean getOpenStatus() {
        return this.status != 0;
    }

    public void setOpenStatus(boolean isOpen) {
        this.status = (isOpen ? 1 : 0);
    }

    public int getDays() {
        return this.weekday_count;
    }

    public void setDays(int days) {
        this.weekday_count = days;
    }

    /**
     * Copies weekday_count flags, turning each nonzero entry into true. A plan built with the
     * no-argument constructor and never given days has a count of 0 and returns an empty array. A
     * count larger than the stored array throws ArrayIndexOutOfBoundsException.
     */
    public boolean[] getPlanExistOfDays() {
        boolean[] existData = new boolean[weekday_count];
        for (int i =0; i < weekday_count; i++) {
            existData[i] = weekday[i] != 0;
        }
        return existData;
    }

    /**
     * Replaces the stored flags with a new 0/1 array, so later changes to the caller's boolean
     * array do not reach the plan. weekday_count is left untouched and must be set through
     * setDays.
     */
    public void setPlanExistOfDays(boolean[] data) {

        if (data.length != 7) {
            throw new IllegalArgumentException("exists.length:" + data.length);
        }

        int[] weekdays = new int[7];
        for (int i = 0; i < 7; i++)
            weekdays[i] = data[i] ? 1 : 0;
        this.weekday = weekdays;
    }

    public String getStartTime(){
        return this.start_time;
    }

    public void setStartTime(String startTime) {
        this.start_time = startTime;
    }

    public String getKeepTime() {
        return this.keep_time;
    }

    public void setKeepTime(String keepTime) {
        this.keep_time = keepTime;
    }

    @Override
    public String toString() {
        return "SafeGuardPlan{" +
                "plan_no=" + plan_no +
                ", status=" + status +
                ", weekday_count=" + weekday_count +
                ", weekday=" + Arrays.toString(weekday) +
                ", start_time='" + start_time + '\'' +
                ", keep_time='" + keep_time + '\'' +
                '}';
    }
}
