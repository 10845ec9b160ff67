/*
 * Typed result for UserDeviceShareDelResponse with no fields of its own; createBy is empty and the
 * constructor does not call it.
 */
package com.velravik.sdk.platform.result.v5.deviceinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.deviceinfo.UserDeviceShareDelResponse;

public class UserDeviceShareDelResult extends PlatformApiResult<UserDeviceShareDelResponse> {

    public UserDeviceShareDelResult(UserDeviceShareDelResponse response) {
        super(response);
    }

    @Override
    public void createBy(UserDeviceShareDelResponse response) {

    }
}
