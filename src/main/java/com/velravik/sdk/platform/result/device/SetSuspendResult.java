/*
 * Wraps a SetSuspendResponse as a platform result; createBy is empty, so the response adds no
 * fields to this result.
 */
package com.velravik.sdk.platform.result.device;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.device.SetSuspendResponse;

public class SetSuspendResult extends PlatformApiResult<SetSuspendResponse> {
    public SetSuspendResult(SetSuspendResponse responseParams) {
        super(responseParams);
    }

    @Override
    public void createBy(SetSuspendResponse responseParams) {

    }
}
