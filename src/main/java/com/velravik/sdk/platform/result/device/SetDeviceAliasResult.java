/*
 * Wraps the response of a device alias edit as a platform result; createBy is empty, so no fields
 * are taken from the response.
 */
package com.velravik.sdk.platform.result.device;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.device.UserDeviceEditResponse;

public class SetDeviceAliasResult extends PlatformApiResult<UserDeviceEditResponse> {
    public SetDeviceAliasResult(UserDeviceEditResponse responseParams) {
        super(responseParams);
    }

    @Override
    public void createBy(UserDeviceEditResponse responseParams) {

    }
}
