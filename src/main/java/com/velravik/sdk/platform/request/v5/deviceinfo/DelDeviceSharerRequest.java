/*
 * Builds a DelDeviceSharer request that names one user by user_name.
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class DelDeviceSharerRequest extends V5BaseRequest {

    Body body;

    public DelDeviceSharerRequest(int seq, String user_name) {
        super("DelDeviceSharer", seq);

        body = new Body();

        body.user_name = user_name;
    }

    class Body {
        String user_name;
        /**
         * Every request carries this fixed phone_code, and the constructor takes no argument to
         * change it.
         */
        String phone_code = "86";
    }
}
