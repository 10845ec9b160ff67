/*
 * Reads the state value from a GetAssuranceServiceResponse body and converts it to an
 * AssuranceServState through AssuranceServState.getAssuranceServState. The constructor calls
 * createBy itself after the base constructor, and getAssuranceServState returns the converted
 * value.
 */
package com.velravik.sdk.platform.result.device;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.constant.device.AssuranceServState;
import com.velravik.sdk.platform.response.device.GetAssuranceServiceResponse;

public class GetAssuranceServiceResult extends PlatformApiResult<GetAssuranceServiceResponse> {
    AssuranceServState assuranceServState;
    public GetAssuranceServiceResult(GetAssuranceServiceResponse responseParams) {
        super(responseParams);
        // Runs the conversion as soon as the object is built, so the getter has a value right
        // after construction.
        createBy(responseParams);
    }

    @Override
    public void createBy(GetAssuranceServiceResponse responseParams) {
        GetAssuranceServiceResponse.Body body = responseParams.body;
        // A null body skips the conversion and leaves assuranceServState null, so callers of the
        // getter must handle null.
        if (body != null) {
            assuranceServState = AssuranceServState.getAssuranceServState(body.state);
        }
    }

    public AssuranceServState getAssuranceServState() {
        return assuranceServState;
    }
}
