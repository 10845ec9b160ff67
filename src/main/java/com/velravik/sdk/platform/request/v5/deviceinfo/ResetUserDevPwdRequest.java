/*
 * Builds a ResetUserDevPwd request for one device, carrying new_pwd and dana_pwd in the body.
 * Unlike ModifyUserDevPwdRequest, it holds no old password.
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class ResetUserDevPwdRequest extends V5BaseRequest {

    Body body;

    public ResetUserDevPwdRequest(int seq, String device_id, String new_pwd, String dana_pwd) {
        super("ResetUserDevPwd", seq);

        body = new Body();

        body.device_id = device_id;
        body.new_pwd = new_pwd;
        body.dana_pwd = dana_pwd;
    }

    class Body {
        String device_id;
        String new_pwd;
        String dana_pwd;
    }
}
