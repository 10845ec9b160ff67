/*
 * Builds a registration request under the command name UserRegRequest. It sends the user name,
 * password, numeric user type, core code and phone code.
 */
package com.velravik.sdk.platform.request.user;

import com.velravik.sdk.platform.base.V3BaseRequest;
import com.velravik.sdk.platform.constant.user.UserType;

public class UserRegRequest extends V3BaseRequest {
    public Body body = new Body();

    public UserRegRequest(int mid, String user_name, String user_pass, UserType userType, String core_code,
                          String phone_code) {
        super("UserRegRequest", mid);
        body.user_name = user_name;
        body.user_pass = user_pass;
        // userType must not be null, because getNum() is called on it directly; the number it
        // returns is what the body carries.
        body.user_type = userType.getNum();
        body.core_code = core_code;
        body.phone_code = phone_code;
    }

    @Override
    public boolean verifyParameters() {
        // verifyParameters returns false for every input.
        return false;
    }

    private class Body {
        public String user_name;
        public String user_pass;
        public int user_type;
        public String core_code;
        public String phone_code;
    }
}
