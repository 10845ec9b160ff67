/*
 * Builds a GetSafeGuardPlan request whose body carries only the device id passed in.
 */
package com.velravik.sdk.platform.request.v5.push;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class GetSafeGuardPlanRequest extends V5BaseRequest {

    private Body body = new Body();

    public GetSafeGuardPlanRequest(int seq, String deviceId) {
        super("GetSafeGuardPlan", seq);
        body.device_id = deviceId;
    }

    class Body {
        public String device_id;
    }
}
