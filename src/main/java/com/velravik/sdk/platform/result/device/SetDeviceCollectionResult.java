/*
 * Wraps the response of setting a device as liked as a platform result; createBy is empty and
 * nothing is read from the response.
 */
package com.velravik.sdk.platform.result.device;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.device.UserSetLikeResponse;

public class SetDeviceCollectionResult extends PlatformApiResult<UserSetLikeResponse> {
    public SetDeviceCollectionResult(UserSetLikeResponse responseParams) {
        super(responseParams);
    }

    @Override
    public void createBy(UserSetLikeResponse responseParams) {

    }
}
