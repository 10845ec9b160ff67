/*
 * Builds a DelSafeGuardPlan request whose body holds the device id and the plan id to delete. Both
 * values are stored exactly as passed.
 */
package com.velravik.sdk.platform.request.v5.push;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class DelSafeGuardPlanRequest extends V5BaseRequest {

    private Body body = new Body();

    public DelSafeGuardPlanRequest(int seq, String deviceId, int planId) {
        super("DelSafeGuardPlan", seq);
        body.device_id = deviceId;
        body.plan_id = planId;
    }

    public class Body {
        public String device_id;
        public int plan_id;
    }
}
