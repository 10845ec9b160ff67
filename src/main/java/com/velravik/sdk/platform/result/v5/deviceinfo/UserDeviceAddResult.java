/*
 * Typed result for UserDeviceAddResponse with no fields of its own; createBy is empty and the
 * constructor does not call it.
 */
package com.velravik.sdk.platform.result.v5.deviceinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.deviceinfo.UserDeviceAddResponse;

public class UserDeviceAddResult extends PlatformApiResult<UserDeviceAddResponse> {
    public UserDeviceAddResult(UserDeviceAddResponse response) {
        super(response);
    }

    @Override
    public void createBy(UserDeviceAddResponse response) {

    }
}
