/*
 * Typed result for HandleUserDeviceShareResponse that adds no fields of its own.
 */
package com.velravik.sdk.platform.result.v5.deviceinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.deviceinfo.HandleUserDeviceShareResponse;

public class HandleUserDeviceShareResult extends PlatformApiResult<HandleUserDeviceShareResponse> {

    public HandleUserDeviceShareResult(HandleUserDeviceShareResponse response) {
        super(response);
        // createBy runs right after super, but its body is empty, so nothing is read from the
        // reply.
        createBy(response);
    }

    @Override
    public void createBy(HandleUserDeviceShareResponse response) {

    }
}
