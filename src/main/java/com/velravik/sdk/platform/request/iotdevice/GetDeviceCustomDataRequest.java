/*
 * Builds the GetDeviceCustomData request, which reads one custom property of a device. It copies
 * device_id and property_id into body unchecked.
 */
package com.velravik.sdk.platform.request.iotdevice;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class GetDeviceCustomDataRequest extends V5BaseRequest {

    public Body body = new Body();

    public GetDeviceCustomDataRequest(int seq_id, String device_id, String property_id) {
        super("GetDeviceCustomData", seq_id);
        body.device_id = device_id;
        body.property_id = property_id;

    }

    public class Body {
        public String device_id;//设备ID
        public String property_id;//自定义属性key
    }
}
