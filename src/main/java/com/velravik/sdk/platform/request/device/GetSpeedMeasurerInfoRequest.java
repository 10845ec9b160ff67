/*
 * Builds a V5 "GetSpeedMeasurerInfo" request carrying a list of device ids.
 */
package com.velravik.sdk.platform.request.device;

import com.velravik.sdk.platform.base.V5BaseRequest;

import java.util.List;

public class GetSpeedMeasurerInfoRequest extends V5BaseRequest {
    public GetSpeedMeasurerInfoRequest(int requestId, List<String> device_ids){
        super("GetSpeedMeasurerInfo", requestId);
        // The field initializer has already built a Body before this line runs, so this replaces
        // it with a fresh one before the list is set.
        body = new Body();
        body.device_ids = device_ids;
    }

    private class Body{
        public List<String> device_ids;
    }

    public Body body = new Body();

    @Override
    public boolean verifyParameters() {
        return true;
    }
}
