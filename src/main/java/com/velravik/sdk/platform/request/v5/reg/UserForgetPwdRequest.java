/*
 * Builds a UserForgetPwd request from a phone code and an account name. The account name is sent
 * in the body as user_name.
 */
package com.velravik.sdk.platform.request.v5.reg;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class UserForgetPwdRequest extends V5BaseRequest {

    private Body body = new Body();

    public UserForgetPwdRequest(int seq, String phoneCode, String accountName) {
        super("UserForgetPwd", seq);
        body.phone_code = phoneCode;
        body.user_name = accountName;
    }

    public class Body {
        public String phone_code;
        public String user_name;
    }
}
