/*
 * Builds the VerifyUserName request. It carries the phone code, user name, verification code and
 * an integer verify type in a body that only this class can reach.
 */
package com.velravik.sdk.platform.request.user;

import com.velravik.sdk.platform.base.V3BaseRequest;

public class VerifyUserNameRequest extends V3BaseRequest {

    private Body body = new Body();

    public VerifyUserNameRequest(int mid, String phone_code, String user_name, String verification_code, int verify_type) {
        super("VerifyUserName", mid);
        body.phone_code = phone_code;
        body.user_name = user_name;
        body.verification_code = verification_code;
        // verify_type is passed through as given, and no range is checked here.
        body.verify_type = verify_type;
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }

    public class Body {
        public String phone_code;
        public String user_name;
        public String verification_code;
        public int verify_type;
    }
}
