/*
 * Carries one pan-tilt cruise plan for a channel, flattened from a CruisePlan into plain fields.
 * The channel number comes separately through setCh_no, because setCruisePlan does not touch it.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.bean.CruisePlan;
import com.velravik.sdk.device.service.BaseCmdRequest;

import java.util.Arrays;

/**
 *
 *
 * 云台巡航设置请求
 */
public class SetCruisePlanRequest extends BaseCmdRequest {
    int ch_no;
    int plan_no;
    int week_count;
    int[] week;
    String start_time;
    String end_time;
    boolean has_cruise_interval;
    int cruise_interval;

    /**
     * Copies each plan field, including has_cruise_interval and cruise_interval as a pair; a null
     * plan throws NullPointerException on the first getter, before any field changes.
     */
    public void setCruisePlan(CruisePlan cruisePlan) {
        this.plan_no = cruisePlan.getPlan_no();
        this.week_count = cruisePlan.getWeek_count();
        this.week = cruisePlan.getWeek();//NOTE:cruisePlan中的week类型应当为int[]而非List<Weekday>
        this.start_time = cruisePlan.getStart_time();
        this.end_time = cruisePlan.getEnd_time();
        this.has_cruise_interval = cruisePlan.isHas_cruise_interval();
        this.cruise_interval = cruisePlan.getCruise_interval();
    }

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    /**
     * Uses Arrays.toString so the week days print as values; a null week prints as null.
     */
    @Override
    public String toString() {
        return "SetCruisePlanRequest{" +
                "ch_no=" + ch_no +
                ", plan_no=" + plan_no +
                ", week_count=" + week_count +
                ", week=" + Arrays.toString(week) +
                ", start_time='" + start_time + '\'' +
                ", end_time='" + end_time + '\'' +
                ", has_cruise_interval=" + has_cruise_interval +
                ", cruise_interval=" + cruise_interval +
                '}';
    }
}
