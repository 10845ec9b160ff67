/*
 * Builds the UserForgetPwd request with a body holding the account as user_name, plus the phone
 * code; neither value is checked.
 */
package com.velravik.sdk.platform.request.user;

import com.velravik.sdk.platform.base.V3BaseRequest;

public class UserForgetPwdRequest extends V3BaseRequest {
    public Body body = new Body();

    public UserForgetPwdRequest(int mid, String account, String phonecode) {
        super("UserForgetPwd", mid);
        body.user_name = account;
        body.phone_code = phonecode;
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }

    private class Body {
        public String user_name;
        public String phone_code;
    }
}
