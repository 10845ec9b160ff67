/*
 * Builds the UserForgetPwdCheck request by copying the account, check code, new password and phone
 * code into the body unchanged. verifyParameters accepts every input, so nulls pass through.
 */
package com.velravik.sdk.platform.request.user;

import com.velravik.sdk.platform.base.V3BaseRequest;

public class UserForgetPwdCheckRequest extends V3BaseRequest {
    public Body body = new Body();

    public UserForgetPwdCheckRequest(int mid, String accout, String checkCode, String newPass, String phoneCode) {
        super("UserForgetPwdCheck", mid);
        // The account argument is sent as the body's user_name field.
        body.user_name = accout;
        body.check_code = checkCode;
        body.new_pass = newPass;
        body.phone_code = phoneCode;
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }

    private class Body {
        public String user_name;
        public String check_code;
        public String new_pass;
        public String phone_code;
    }
}
