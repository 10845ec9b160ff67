/*
 * Builds a SetPushDuration request that pairs a device id with an integer push duration. The
 * duration is stored as given, with no range check.
 */
package com.velravik.sdk.platform.request.v5.push;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class SetPushDurationRequest extends V5BaseRequest {

    private Body body = new Body();

    public SetPushDurationRequest(int seq, String deviceId, int pushDuration) {
        super("SetPushDuration", seq);
        body.device_id = deviceId;
        body.push_duration = pushDuration;
    }

    class Body {
        String device_id;
        int push_duration;
    }
}
