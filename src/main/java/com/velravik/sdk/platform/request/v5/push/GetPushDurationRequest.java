/*
 * Builds a GetPushDuration request for a list of device ids. The body keeps the caller's list
 * reference, so later changes to that list appear in the body.
 */
package com.velravik.sdk.platform.request.v5.push;

import com.velravik.sdk.platform.base.V5BaseRequest;

import java.util.List;

public class GetPushDurationRequest extends V5BaseRequest {

    private Body body = new Body();

    public GetPushDurationRequest(int seq, List<String> deviceIds) {
        super("GetPushDuration", seq);

        body.device_ids = deviceIds;
    }

    class Body {
        List<String> device_ids;
    }

}
