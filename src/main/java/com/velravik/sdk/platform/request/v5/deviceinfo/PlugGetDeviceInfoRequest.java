/*
 * Builds a PlugGetDeviceInfo request holding a device ID and a like_name string. The field
 * initializer creates the body before the constructor fills it.
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class PlugGetDeviceInfoRequest extends V5BaseRequest {
    private Body body = new Body();

    public PlugGetDeviceInfoRequest(int seq, String device_id, String like_name) {
        super("PlugGetDeviceInfo", seq);
        body.device_id = device_id;
        body.like_name = like_name;
    }

    class Body {
        String device_id;
        String like_name;
    }
}
