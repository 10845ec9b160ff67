/*
 * Holds a cruise plan read from outside. The fields are package-private and have getters only, so
 * no public call can change a plan.
 */
package com.velravik.sdk.device.bean;

/**
 * A PTZ cruise plan: which days, from when to when, and how often.
 */
public class CruisePlan {
    int plan_no;
    /**
     * Kept beside week; nothing here checks that it matches week.length.
     */
    int week_count;
    int[] week;
    String start_time;
    String end_time;
    boolean has_cruise_interval;
    int cruise_interval;

    public int getPlan_no() {
        return plan_no;
    }

    public int getWeek_count() {
        return week_count;
    }

    public int[] getWeek() {
        return week;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public boolean isHas_cruise_interval() {
        return has_cruise_interval;
    }

    public int getCruise_interval() {
        return cruise_interval;
    }
}
