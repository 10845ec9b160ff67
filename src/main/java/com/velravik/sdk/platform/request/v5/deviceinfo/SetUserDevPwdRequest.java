/*
 * Builds a SetUserDevPwd request with the same device ID and password body as
 * CheckUserDevPwdRequest. Only the command name given to V5BaseRequest differs.
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class SetUserDevPwdRequest extends V5BaseRequest {

    Body body;

    public SetUserDevPwdRequest(int seq, String device_id, String password) {
        super("SetUserDevPwd", seq);

        body = new Body();

        body.device_id = device_id;
        body.password = password;
    }

    class Body {
        String device_id;
        String password;
    }
}
