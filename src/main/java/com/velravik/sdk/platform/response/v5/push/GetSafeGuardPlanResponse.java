package com.velravik.sdk.platform.response.v5.push;

import java.util.List;

import com.velravik.sdk.platform.entity.v5.SafeGuardPlan;

import com.velravik.sdk.platform.base.BaseResponse;

public class GetSafeGuardPlanResponse extends BaseResponse {

    public static class SafeGuardPlan {
    }

    public static class Body {
        public boolean all_switch;
        public int plan_count;
        public List<String> plan_list;
    }
    public Body body;
}
