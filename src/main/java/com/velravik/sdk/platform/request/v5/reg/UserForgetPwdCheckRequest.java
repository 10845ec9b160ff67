/*
 * Builds a UserForgetPwdCheck request from a phone code, a user name, a verification code and a
 * new password.
 */
package com.velravik.sdk.platform.request.v5.reg;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class UserForgetPwdCheckRequest extends V5BaseRequest {
    public Body body = new Body();

    public UserForgetPwdCheckRequest(int seq, String phoneCode, String userName, String verifyCode, String newPass) {
        super("UserForgetPwdCheck", seq);
        body.phone_code = phoneCode;
        body.user_name = userName;
        // The caller's verifyCode is sent under the body name check_code.
        body.check_code = verifyCode;
        body.new_pass = newPass;
    }


    public class Body {
        public String phone_code;
        public String user_name;
        public String check_code;
        public String new_pass;
    }
}
