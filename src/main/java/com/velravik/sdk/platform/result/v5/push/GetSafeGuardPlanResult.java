/*
 * Parses the safe-guard plan list response into a main switch flag and an array of SafeGuardPlan
 * entities. createBy runs from the constructor, copies each plan's id, weekday count, open status
 * and times, and turns the integer weekday array into booleans through convertToBoolArry. Public
 * setters let callers replace the parsed switch state and array afterwards.
 */
package com.velravik.sdk.platform.result.v5.push;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.entity.v5.SafeGuardPlan;
import com.velravik.sdk.platform.response.v5.push.GetSafeGuardPlanResponse;

/**
 * @hide
 * 获取云卫士计划列表
 *
 */
public class GetSafeGuardPlanResult extends PlatformApiResult<GetSafeGuardPlanResponse> {

    /**
     * Starts false, and stays false when the response is null.
     */
    private boolean         mMainSwitchStatus   = false;
    /**
     * Null until createBy runs on a non-null response; then its length is taken from plan_count.
     */
    private SafeGuardPlan[] mSafeGuardPlanArray;


    public GetSafeGuardPlanResult(GetSafeGuardPlanResponse response) {
        super(response);
        createBy(response);
    }


    @Override
    public void createBy(GetSafeGuardPlanResponse response) {
        /* 总开关状态 */
        if (response != null) {
            mMainSwitchStatus = response.body.all_switch;

             /* 解析具体云卫士计划 */
            mSafeGuardPlanArray = new SafeGuardPlan[response.body.plan_count];
            // Slot i receives the i-th plan_list entry, so the array keeps the order of the
            // response.
            for (int i = 0; i < response.body.plan_list.size(); i++) {
                GetSafeGuardPlanResponse.SafeGuardPlan plan = response.body.plan_list.get(i);
                SafeGuardPlan entity = new SafeGuardPlan();
                entity.setPlanNo(plan.plan_id);
                entity.setDays(plan.weekday_count);
                // 整数数组 weekday 转换为 boolean 型数组 planExistOfDays
                entity.setPlanExistOfDays(convertToBoolArry(plan.weekday));
                entity.setOpenStatus(plan.item_switch);
                entity.setStartTime(plan.start_time);
                entity.setKeepTime(plan.end_time);
                mSafeGuardPlanArray[i] = entity;
            }
        }

    }

    public boolean isMainSwitchOpen() {
        return mMainSwitchStatus;
    }

    /**
     * Overwrites the value parsed from the response; nothing re-reads the response after this.
     */
    public void setMainSwitchStatus(boolean status) {
        mMainSwitchStatus = status;
    }

    public SafeGuardPlan[] getSafeGuardPlanArray() {
        return mSafeGuardPlanArray;
    }

    /**
     * Replaces the array reference as given; the parsed array is no longer held.
     */
    public void setSafeGuardPlanArray(SafeGuardPlan[] planArray) {
        mSafeGuardPlanArray = planArray;
    }

    /**
     * Always returns 7 slots; an entry is true only when the matching input value is exactly 1,
     * and slots past the input length stay false. For example, {1, 0, 1} gives [true, false, true,
     * false, false, false, false].
     */
    private boolean[] convertToBoolArry(int[] array) {
        boolean[] planExistArray = new boolean[7];
        for (int i = 0; i < array.length; i++) {
            if (array[i] == 1) planExistArray[i] = true;
            else planExistArray[i] = false;
        }
        return planExistArray;
    }

    /**
     * Gives the span from startTime to endTime in the same format, rolling past midnight when the
     * end is not later. For example, "22:30" to "01:15" gives start 1350 and end 75 minutes; the
     * end becomes 1515, so the result is 165 minutes, "02:45". Equal times give "24:00".
     * Non-numeric parts throw NumberFormatException.
     */
    private static String getKeepTime(String startTime, String endTime) {
        String[] start = startTime.split(":");
        String[] end = endTime.split(":");
        if (start.length == 2 && end.length == 2) {
            StringBuilder keepTime = new StringBuilder();
            int startNum = Integer.parseInt(start[0]) * 60 + Integer.parseInt(start[1]);
            int endNum = Integer.parseInt(end[0]) * 60 + Integer.parseInt(end[1]);
            if (startNum < endNum) {
                int keep = endNum - startNum;
                int keepHour = keep / 60;
                int keepMinute = keep % 60;
                keepTime.append(String.format("%02d:%02d", keepHour, keepMinute));
            } else {
                endNum += 24 * 60;
                int keep = endNum - startNum;
                int keepHour = keep / 60;
                int keepMinute = keep % 60;
                keepTime.append(String.format("%02d:%02d", keepHour, keepMinute));
            }
            return keepTime.toString();
        } else if (start.length == 3 && end.length == 3) {
            StringBuilder keepTime = new StringBuilder();
            int startNum = Integer.parseInt(start[0]) * 3600 +
                    Integer.parseInt(start[1]) * 60 +
                    Integer.parseInt(start[2]);
            int endNum = Integer.parseInt(end[0]) * 3600 +
                    Integer.parseInt(end[1]) * 60 +
                    Integer.parseInt(end[2]);
            if (startNum < endNum) {
                int keep = endNum - startNum;
                int keepHour = keep / 3600;
                int keepMinute = keep / 60 - keepHour * 60;
                int keepSecond = keep - keepHour * 3600 - keepMinute * 60;
                keepTime.append(String.format("%02d:%02d:%02d", keepHour, keepMinute, keepSecond));
            } else {
                endNum += 24 * 3600;
                int keep = endNum - startNum;
                int keepHour = keep / 3600;
                int keepMinute = keep / 60 - keepHour * 60;
                int keepSecond = keep - keepHour * 3600 - keepMinute * 60;
                keepTime.append(String.format("%02d:%02d:%02d", keepHour, keepMinute, keepSecond));
            }
            return keepTime.toString();
        } else {
            // Mixed forms, such as one time with seconds and one without, or any other part count,
            // are rejected here.
            throw new IllegalArgumentException("startTime:" + startTime + ", endTime:" + endTime);
        }
    }
}
