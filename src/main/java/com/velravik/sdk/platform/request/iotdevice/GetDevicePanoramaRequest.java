/*
 * Builds the GetDevicePanorama request for one device. Body carries only the device id, stored
 * without any check.
 */
package com.velravik.sdk.platform.request.iotdevice;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class GetDevicePanoramaRequest extends V5BaseRequest {

    public Body body = new Body();

    public GetDevicePanoramaRequest(int seq_id, String device_id) {
        super("GetDevicePanorama", seq_id);
        body.device_id  = device_id;
    }

    public class Body {
        public String device_id;
    }
}
