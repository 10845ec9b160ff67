package com.velravik.sdk.platform.result.iotdevice;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.iotdevice.InfraredHubDelDeviceResponse;

/**
 * Result of deleting an infrared hub sub-device. createBy reads nothing, so only the base result
 * state applies.
 */
public class InfraredHubDelDeviceResult extends PlatformApiResult<InfraredHubDelDeviceResponse> {
    public InfraredHubDelDeviceResult(InfraredHubDelDeviceResponse response) {
        super(response);
    }

    @Override
    public void createBy(InfraredHubDelDeviceResponse response) {

    }
}
