/*
 * Wraps the response of a device-delete call as a platform result; createBy is empty, so no data
 * is copied out of the response here.
 */
package com.velravik.sdk.platform.result.device;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.device.UserDeviceDelResponse;

public class DeleteDeviceResult extends PlatformApiResult<UserDeviceDelResponse> {
    public DeleteDeviceResult(UserDeviceDelResponse responseParams) {
        super(responseParams);
    }

    @Override
    public void createBy(UserDeviceDelResponse responseParams) {

    }
}
