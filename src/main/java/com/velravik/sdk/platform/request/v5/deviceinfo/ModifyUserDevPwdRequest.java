/*
 * Builds a ModifyUserDevPwd request for one device. It carries the old and new password strings in
 * the body exactly as given, without comparing or checking them.
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class ModifyUserDevPwdRequest extends V5BaseRequest {

    Body body;

    public ModifyUserDevPwdRequest(int seq, String device_id, String old_pwd, String new_pwd) {
        super("ModifyUserDevPwd", seq);

        body = new Body();

        body.device_id = device_id;
        body.old_pwd = old_pwd;
        body.new_pwd = new_pwd;
    }

    class Body {
        String device_id;
        String old_pwd;
        String new_pwd;
    }
}
