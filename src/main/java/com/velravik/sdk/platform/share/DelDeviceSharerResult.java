/*
 * Wraps a DelDeviceSharerResponse as a platform result; createBy is empty, so no fields are read
 * from the response.
 */
package com.velravik.sdk.platform.share;

import com.velravik.sdk.platform.base.PlatformApiResult;

public class DelDeviceSharerResult extends PlatformApiResult<DelDeviceSharerResponse>{
    public DelDeviceSharerResult(DelDeviceSharerResponse response) {
        super(response);
    }

    @Override
    public void createBy(DelDeviceSharerResponse response) {

    }
}
