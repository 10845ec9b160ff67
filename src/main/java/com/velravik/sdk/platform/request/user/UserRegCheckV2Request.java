/*
 * Builds the UserRegCheckV2 request by copying the phone code, user name, password and
 * verification code into its body, with no checks on any of them.
 */
package com.velravik.sdk.platform.request.user;

import com.velravik.sdk.platform.base.V3BaseRequest;

/**
 * 包含代码 {@link UserRegCheckV2Request#Body#verification_code}
 **/
public class UserRegCheckV2Request extends V3BaseRequest {

    /**
     * The field is private, so outside this class nothing can reach the body after the constructor
     * fills it.
     */
    private Body body = new Body();

    public UserRegCheckV2Request(int mid, String phone_code, String user_name, String user_pass, String verification_code) {
        super("UserRegCheckV2", mid);
        body.phone_code = phone_code;
        body.user_name = user_name;
        body.verification_code = verification_code;
        body.user_pass = user_pass;
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }

    public class Body {
        String phone_code;
        String user_name;
        String user_pass;
        String verification_code;
    }
}
