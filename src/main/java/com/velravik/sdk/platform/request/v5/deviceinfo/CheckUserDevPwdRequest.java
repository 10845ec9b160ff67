/*
 * Builds a CheckUserDevPwd request for one device. The command name and seq go to V5BaseRequest,
 * and the device ID and password are stored in the body unchanged.
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class CheckUserDevPwdRequest extends V5BaseRequest {

    Body body;

    public CheckUserDevPwdRequest(int seq, String device_id, String password) {
        super("CheckUserDevPwd", seq);

        body = new Body();

        body.device_id = device_id;
        body.password = password;
    }

    class Body {
        String device_id;
        String password;
    }
}
