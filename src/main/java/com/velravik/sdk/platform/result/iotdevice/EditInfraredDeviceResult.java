/*
 * Wraps the edit-infrared-device response as a PlatformApiResult; createBy reads no response
 * fields, so the result adds no state beyond the base class.
 */
package com.velravik.sdk.platform.result.iotdevice;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.iotdevice.EditInfraredDeviceResponse;

public class EditInfraredDeviceResult extends PlatformApiResult<EditInfraredDeviceResponse> {

    public EditInfraredDeviceResult(EditInfraredDeviceResponse response) {
        super(response);
    }

    @Override
    public void createBy(EditInfraredDeviceResponse response) {

    }
}
