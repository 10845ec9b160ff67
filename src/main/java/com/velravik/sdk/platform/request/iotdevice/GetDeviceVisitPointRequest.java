/*
 * Builds the GetDeviceVisitPoint request, which reads a device's cruise points. It extends
 * BaseRequest directly, and its verifyParameters accepts any device_id, including null.
 */
package com.velravik.sdk.platform.request.iotdevice;

import com.velravik.sdk.platform.base.BaseRequest;

public class GetDeviceVisitPointRequest extends BaseRequest {
    Body body = new Body();

    public GetDeviceVisitPointRequest(int seq_id, String device_id) {
        super("GetDeviceVisitPoint", seq_id);
        body.device_id = device_id;
    }

    class Body {
        /**
         * 设备ID
         */
        String device_id;
    }
    @Override
    public boolean verifyParameters() {
        return true;
    }

}
