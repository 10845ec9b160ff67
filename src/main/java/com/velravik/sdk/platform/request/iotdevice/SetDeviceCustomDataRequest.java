/*
 * Builds the SetDeviceCustomData request, which writes one custom property of a device. It mirrors
 * the get request with an added data string, and stores all three values without checks.
 */
package com.velravik.sdk.platform.request.iotdevice;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class SetDeviceCustomDataRequest extends V5BaseRequest {
    public Body body = new Body();

    public SetDeviceCustomDataRequest(int seq_id, String device_id, String property_id, String data) {
        super("SetDeviceCustomData", seq_id);
        body.device_id = device_id;
        body.property_id = property_id;
        body.data = data;
    }

    public class Body {
        public String device_id;//设备ID
        public String property_id;//自定义属性key
        public String data;//自定义属性数据
    }
}
