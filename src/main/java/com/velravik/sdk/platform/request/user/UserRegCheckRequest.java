/*
 * Builds the UserRegCheck request, placing the user name, active code and phone code in the body
 * unchanged.
 */
package com.velravik.sdk.platform.request.user;

import com.velravik.sdk.platform.base.V3BaseRequest;

public class UserRegCheckRequest extends V3BaseRequest {
    public Body body = new Body();

    public UserRegCheckRequest(int mid, String user_name, String active_code, String phone_code) {
        super("UserRegCheck", mid);
        body.user_name = user_name;
        body.active_code = active_code;
        body.phone_code = phone_code;
    }

    @Override
    public boolean verifyParameters() {
        return false;
    }

    private class Body {
        public String user_name;
        public String active_code;
        public String phone_code;
    }
}
