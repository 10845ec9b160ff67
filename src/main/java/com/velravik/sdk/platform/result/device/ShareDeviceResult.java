/*
 * Wraps the response of sharing a device as a platform result; createBy is empty, so no response
 * data is copied here.
 */
package com.velravik.sdk.platform.result.device;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.device.UserDeviceShareResponse;

public class ShareDeviceResult extends PlatformApiResult<UserDeviceShareResponse> {
    public ShareDeviceResult(UserDeviceShareResponse responseParams) {
        super(responseParams);
    }

    @Override
    public void createBy(UserDeviceShareResponse responseParams) {

    }
}
