/*
 * Keeps the id of the sub device that an infrared hub add call returns. A null response leaves
 * subDeviceId null, and a non-null response must carry a body.
 */
package com.velravik.sdk.platform.result.iotdevice;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.iotdevice.InfraredHubAddDeviceResponse;

public class InfraredHubAddDeviceResult extends PlatformApiResult<InfraredHubAddDeviceResponse> {

    public String subDeviceId;

    public InfraredHubAddDeviceResult(InfraredHubAddDeviceResponse response) {
        super(response);
    }

    @Override
    public void createBy(InfraredHubAddDeviceResponse response) {
        if (response != null) {
            subDeviceId = response.body.sub_device_id;
        }

    }

    public String getSubDeviceId() {
        return subDeviceId;
    }
}
