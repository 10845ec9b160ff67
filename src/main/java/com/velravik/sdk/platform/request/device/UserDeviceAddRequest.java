package com.velravik.sdk.platform.request.device;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.base.V5BaseRequest;

/**
 * Adds a device to the user's account. alarmCode is sent as core_code.
 */
public class UserDeviceAddRequest extends V5BaseRequest {
    public UserDeviceAddRequest(int requestId, String device_id, String likeName, String alarmCode,
                                String location, int subscription) {
        super("UserDeviceAdd", requestId);
        body.device_id = device_id;
        body.like_name = likeName;
        body.location = location;
        body.core_code = alarmCode;
        body.subscription = subscription;
        // app_core is read from the global Velravik builder's API type, so that builder must be set
        // up before this request is built.
        app_core = Velravik.get().getBuilder().getApiType().getNum();
    }

    private class Body{
        public String device_id;
        public String like_name;
        public String location;
        public String core_code;
        public int subscription;
    }

    public Body body = new Body();
    public int app_core;

    @Override
    public boolean verifyParameters() {
        return true;
    }
}
