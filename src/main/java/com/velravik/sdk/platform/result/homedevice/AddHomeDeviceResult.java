/*
 * Wraps the add-home-device response as a PlatformApiResult; createBy reads no fields, so it adds
 * no state beyond the base class.
 */
package com.velravik.sdk.platform.result.homedevice;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.homedevice.AddHomeDeviceResponse;

public class AddHomeDeviceResult extends PlatformApiResult<AddHomeDeviceResponse>{
    public AddHomeDeviceResult(AddHomeDeviceResponse response) {
        super(response);
    }

    @Override
    public void createBy(AddHomeDeviceResponse response) {

    }
}
