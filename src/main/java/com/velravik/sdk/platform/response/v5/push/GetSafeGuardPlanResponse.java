/*
 * Returns one body with an all_switch flag, a plan_count and a plan_list; each plan has a plan_id,
 * a weekday int array with a separate weekday_count, its own item_switch and string start and end
 * times.
 */
package com.velravik.sdk.platform.response.v5.push;

import java.util.List;


import com.velravik.sdk.platform.base.BaseResponse;

public class GetSafeGuardPlanResponse extends BaseResponse {

    public static class SafeGuardPlan {
        public int plan_id;
        public int weekday_count;
        public int[] weekday;
        public boolean item_switch;
        public String start_time;
        public String end_time;
    }

    public static class Body {
        public boolean all_switch;
        public int plan_count;
        public List<SafeGuardPlan> plan_list;
    }
    public Body body;
}
