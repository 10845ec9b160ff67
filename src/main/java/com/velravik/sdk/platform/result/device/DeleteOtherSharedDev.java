/*
 * Wraps the response to removing a device shared by another user as a platform result; createBy is
 * empty, so no fields are read from the response.
 */
package com.velravik.sdk.platform.result.device;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.device.UserDeleteSharedDevResponse;

public class DeleteOtherSharedDev extends PlatformApiResult<UserDeleteSharedDevResponse> {
    public DeleteOtherSharedDev(UserDeleteSharedDevResponse responseParams) {
        super(responseParams);
    }

    @Override
    public void createBy(UserDeleteSharedDevResponse responseParams) {

    }
}
