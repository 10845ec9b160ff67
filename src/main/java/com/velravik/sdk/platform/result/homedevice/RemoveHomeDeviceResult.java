/*
 * Wraps the remove-home-device response as a PlatformApiResult; createBy reads no fields, so the
 * result adds no state beyond the base class.
 */
package com.velravik.sdk.platform.result.homedevice;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.homedevice.RemoveHomeDeviceResponse;

public class RemoveHomeDeviceResult extends PlatformApiResult<RemoveHomeDeviceResponse>{
    public RemoveHomeDeviceResult(RemoveHomeDeviceResponse response) {
        super(response);
    }

    @Override
    public void createBy(RemoveHomeDeviceResponse response) {

    }
}
