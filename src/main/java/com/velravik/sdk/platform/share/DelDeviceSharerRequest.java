/*
 * Builds the "DelDeviceSharer" V5 request for a user, putting user_name in a nested body whose
 * phone_code is preset to "86"; verifyParameters always returns true.
 */
package com.velravik.sdk.platform.share;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class DelDeviceSharerRequest extends V5BaseRequest {
    public DelDeviceSharerRequest(int user_id, String user_name) {
        super("DelDeviceSharer", user_id);
        body.user_name = user_name;
    }

    public Body body = new Body();

    @Override
    public boolean verifyParameters() {
        return true;
    }

    public class Body{
        public String user_name;
        public String phone_code = "86";
    }
}
