/*
 * Builds the UserRegV2 request with the phone code, user name, numeric user type and core code.
 * Unlike UserRegRequest, it carries no password.
 */
package com.velravik.sdk.platform.request.user;

import com.velravik.sdk.platform.base.V3BaseRequest;
import com.velravik.sdk.platform.constant.user.UserType;

public class UserRegV2Request extends V3BaseRequest {

    private Body body = new Body();

    public UserRegV2Request(int mid, String phone_code, String user_name, UserType type, String core_code) {
        super("UserRegV2", mid);
        body.phone_code = phone_code;
        body.user_name = user_name;
        // A null type throws here, since getNum() is called on it directly.
        body.user_type = type.getNum();
        body.core_code = core_code;
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }

    public class Body {
        String phone_code;
        String user_name;
        int user_type;
        String core_code;
    }
}
