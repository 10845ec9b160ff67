/*
 * Carries one recording schedule for a channel in flat form: a plan number, a weekday count with
 * an int array of day values, start and end time strings, and an open flag. RecordPlan is the only
 * public way in or out, because setRecordPlan flattens one into these fields and getRecordPlan
 * rebuilds one, while the per-field accessors are private. ch_no stays outside that round trip and
 * has its own public setter.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.bean.RecordPlan;
import com.velravik.sdk.device.constant.Weekday;
import com.velravik.sdk.device.service.BaseCmdRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SetRecordPlanRequest extends BaseCmdRequest {
    int ch_no; //通道号
    int record_no; //计划编号
    int week_count; //周数
    int[] week; //星期
    String start_time; //开始时间，例：00:00
    String end_time; //结束时间，例：24:00
    boolean status_open; //状态

    /**
     * Returns true while start_time, end_time or week is null, which lasts until setRecordPlan has
     * supplied a non-null week list and both times.
     */
    @Override
    public boolean checkNull() {
        return start_time == null
                || end_time == null
                || week == null;
    }

    public int getCh_no() {
        return ch_no;
    }

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    private int getRecord_no() {
        return record_no;
    }

    private void setRecord_no(int record_no) {
        this.record_no = record_no;
    }

    /**
     * Maps each stored day value through Weekday.getWeekday and adds it only if an equal weekday
     * is not already present, so {1, 1, 3} yields one entry for 1 and one for 3, in that order; a
     * null week gives an empty list.
     */
    private List<Weekday> getWeek() {
        List<Weekday> result = new ArrayList<>();
        if (week != null) {
            for (int i = 0; i < week.length; i++) {
                Weekday weekday = Weekday.getWeekday(week[i]);
                if (!result.contains(weekday)) {
                    result.add(weekday);
                }
            }
        }
        return result;
    }

    /**
     * Sets week_count to the list size and writes getDayValue of each entry in list order, keeping
     * duplicates; a null list leaves both week and week_count unchanged.
     */
    private void setWeek(List<Weekday> weekdayList) {
        if (weekdayList != null) {
            week_count = weekdayList.size();
            week = new int[week_count];
            for (int i = 0; i < week_count; i++) {
                week[i] = weekdayList.get(i).getDayValue();
            }
        }
    }

    private String getStart_time() {
        return start_time;
    }

    private void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    private String getEnd_time() {
        return end_time;
    }

    private void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    private boolean isStatus_open() {
        return status_open;
    }

    private void setStatus_open(boolean status_open) {
        this.status_open = status_open;
    }

    public void setRecordPlan(RecordPlan recordPlan) {
        setRecord_no(recordPlan.getRecord_no());
        setStatus_open(recordPlan.isStatus_open());
        setStart_time(recordPlan.getStart_time());
        setEnd_time(recordPlan.getEnd_time());
        setWeek(recordPlan.getWeek());
    }

    /**
     * The week list built here has duplicates removed, so after a plan with repeated days it can
     * be shorter than week_count.
     */
    public RecordPlan getRecordPlan() {
        RecordPlan recordPlan = new RecordPlan();
        recordPlan.setRecord_no(getRecord_no());
        recordPlan.setWeek(getWeek());
        recordPlan.setStart_time(getStart_time());
        recordPlan.setEnd_time(getEnd_time());
        recordPlan.setStatus_open(isStatus_open());
        return recordPlan;
    }

    @Override
    public String toString() {
        return "SetRecordPlanRequest{" +
                "ch_no=" + ch_no +
                ", record_no=" + record_no +
                ", week_count=" + week_count +
                ", week=" + Arrays.toString(week) +
                ", start_time='" + start_time + '\'' +
                ", end_time='" + end_time + '\'' +
                ", status_open=" + status_open +
                '}';
    }
}
