/*
 * Wraps the response of a device-add call as a platform result; createBy is empty, so nothing
 * beyond what the base result holds is taken from the response.
 */
package com.velravik.sdk.platform.result.device;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.device.UserDeviceAddResponse;

public class AddDeviceResult extends PlatformApiResult<UserDeviceAddResponse> {
    public AddDeviceResult(UserDeviceAddResponse responseParams) {
        super(responseParams);
    }

    @Override
    public void createBy(UserDeviceAddResponse responseParams) {

    }

}
