/*
 * Builds a SetSafeGuardPlanSwitch request that turns one plan of a device on or off.
 */
package com.velravik.sdk.platform.request.v5.push;

import com.velravik.sdk.platform.base.V5BaseRequest;
import com.google.gson.annotations.SerializedName;

public class SetSafeGuardPlanSwitchRequest extends V5BaseRequest {

    private Body body = new Body();

    public SetSafeGuardPlanSwitchRequest(int seq, String deviceId, int planId, boolean planSwitch ) {
        super("SetSafeGuardPlanSwitch", seq);
        body.device_id = deviceId;
        body.plan_id = planId;
        body.planSwitch = planSwitch;
    }

    public class Body {
        public String device_id;
        public int plan_id;
        /**
         * Gson writes this field under the JSON key switch, because switch is a reserved word in
         * Java and cannot be a field name.
         */
        @SerializedName(value = "switch")
        public boolean planSwitch;
    }
}
