/*
 * Wraps the set-home-device response as a PlatformApiResult; createBy reads no fields, so it adds
 * no state beyond the base class.
 */
package com.velravik.sdk.platform.result.homedevice;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.homedevice.SetHomeDeviceResponse;

public class SetHomeDeviceResult extends PlatformApiResult<SetHomeDeviceResponse> {
    public SetHomeDeviceResult(SetHomeDeviceResponse response) {
        super(response);
    }

    @Override
    public void createBy(SetHomeDeviceResponse response) {

    }
}
