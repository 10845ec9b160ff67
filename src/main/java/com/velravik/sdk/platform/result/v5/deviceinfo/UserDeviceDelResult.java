/*
 * Typed result for UserDeviceDelResponse with no fields of its own; createBy is empty and the
 * constructor does not call it.
 */
package com.velravik.sdk.platform.result.v5.deviceinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.deviceinfo.UserDeviceDelResponse;

public class UserDeviceDelResult extends PlatformApiResult<UserDeviceDelResponse> {

    public UserDeviceDelResult(UserDeviceDelResponse response) {
        super(response);
    }

    @Override
    public void createBy(UserDeviceDelResponse response) {

    }
}
