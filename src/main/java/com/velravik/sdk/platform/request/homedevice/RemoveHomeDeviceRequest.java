/*
 * Builds the RemoveHomeDevice request from a home id, device id and area id. Its body and
 * validation match the add and set device requests; only the command name passed to the base
 * constructor differs.
 */
package com.velravik.sdk.platform.request.homedevice;

import android.text.TextUtils;

import com.velravik.sdk.platform.base.V4BaseRequest;

public class RemoveHomeDeviceRequest extends V4BaseRequest {
    public Body body = new Body();
    private boolean verifyResult = true;

    public RemoveHomeDeviceRequest(int seq_id, String home_guid, String device_id, String area_guid) {
        super("RemoveHomeDevice", seq_id);
        // verifyResult stays true only when all three ids are non-empty; for example, a device_id
        // of "" gives false.
        if (TextUtils.isEmpty(home_guid) || TextUtils.isEmpty(area_guid) || TextUtils.isEmpty(device_id))
            verifyResult = false;

        body.home_guid = home_guid;
        body.device_id = device_id;
        body.area_guid = area_guid;
    }

    public class Body {
        String home_guid;
        String device_id;
        String area_guid;
    }

    @Override
    public boolean verifyParameters() {
        return verifyResult;
    }
}
