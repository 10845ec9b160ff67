/*
 * Serializable recording schedule: a plan number, weekday codes stored as an int array with a
 * count, start and end time strings, and an on flag. getWeek and setWeek convert between the
 * stored codes and Weekday values through Weekday.getWeekday and getDayValue. equals and hashCode
 * cover all six fields and compare the array by content.
 */
package com.velravik.sdk.device.bean;

import com.velravik.sdk.device.constant.Weekday;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 录像计划实体类
 */
public class RecordPlan implements Serializable {
    int record_no;
    int week_count;
    /**
     * Day values from Weekday.getDayValue; setWeek keeps week_count equal to this array's length.
     */
    int[] week;
    String start_time;
    String end_time;
    boolean status_open;

    /**
     * @return 计划号
     */
    public int getRecord_no() {
        return record_no;
    }

    /**
     * @param record_no 计划号
     */
    public void setRecord_no(int record_no) {
        this.record_no = record_no;
    }

    public int getWeek_count() {
        return week_count;
    }

    /**
     * Builds a new list on every call, so editing it does not change the plan. A null array gives
     * an empty list, and the loop bound is week.length, not week_count.
     */
    public List<Weekday> getWeek() {
        List<Weekday> weekdays = new ArrayList<>();
        if (week != null) {
            for (int i = 0; i < week.length; i++) {
                Weekday weekday = Weekday.getWeekday(week[i]);
                weekdays.add(weekday);
            }
        }
        return weekdays;
    }

    /**
     * 设置星期，同时更新 {@link #week_count}
     *
     * @param weeks 星期列表
     */
    public void setWeek(List<Weekday> weeks) {
        // A null list leaves both week fields unchanged. An empty list sets count 0 and a
        // zero-length array, which Arrays.equals does not treat as equal to a null array.
        if (weeks != null) {
            this.week_count = weeks.size();
            this.week = new int[week_count];
            for (int i = 0; i < week_count; i++) {
                this.week[i] = weeks.get(i).getDayValue();
            }
        }
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public boolean isStatus_open() {
        return status_open;
    }

    public void setStatus_open(boolean status_open) {
        this.status_open = status_open;
    }

    @Override
    public String toString() {
        return "RecordPlan{" +
                "record_no=" + record_no +
                ", week_count=" + week_count +
                ", week=" + Arrays.toString(week) +
                ", start_time='" + start_time + '\'' +
                ", end_time='" + end_time + '\'' +
                ", status_open=" + status_open +
                '}';
    }

    /**
     * 拷贝RecordPlan ，深拷贝
     *
     * @return 拷贝的一份 RecordPlan
     */
    public RecordPlan copy() {
        // The getWeek/setWeek round trip gives the copy its own int array, while the immutable
        // strings are shared. If this plan's week is null, the copy gets a zero-length array and
        // week_count 0.
        RecordPlan copy = new RecordPlan();
        copy.setRecord_no(this.getRecord_no());
        copy.setWeek(this.getWeek());
        copy.setStatus_open(this.isStatus_open());
        copy.setStart_time(this.getStart_time());
        copy.setEnd_time(this.getEnd_time());
        return copy;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        RecordPlan that = (RecordPlan) o;

        if (record_no != that.record_no) return false;
        if (week_count != that.week_count) return false;
        if (status_open != that.status_open) return false;
        if (!Arrays.equals(week, that.week)) return false;
        // Null-safe comparison: two null start times count as equal, and a null on only one side
        // makes the plans unequal.
        if (start_time != null ? !start_time.equals(that.start_time) : that.start_time != null)
            return false;
        return end_time != null ? end_time.equals(that.end_time) : that.end_time == null;

    }

    @Override
    public int hashCode() {
        // Combines the same fields equals checks with the multiplier 31, so plans that are equal
        // always produce the same hash.
        int result = record_no;
        result = 31 * result + week_count;
        result = 31 * result + Arrays.hashCode(week);
        result = 31 * result + (start_time != null ? start_time.hashCode() : 0);
        result = 31 * result + (end_time != null ? end_time.hashCode() : 0);
        result = 31 * result + (status_open ? 1 : 0);
        return result;
    }
}
