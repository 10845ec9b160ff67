/*
 * Builds a VerifyUserName request from a phone code, a user name, a verification code and a verify
 * type number.
 */
package com.velravik.sdk.platform.request.v5.reg;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class VerifyUserNameRequest extends V5BaseRequest {
    public Body body = new Body();

    public VerifyUserNameRequest(int seq, String phone_code, String user_name, String verification_code, int verify_type) {
        super("VerifyUserName", seq);
        body.phone_code = phone_code;
        body.user_name = user_name;
        body.verification_code = verification_code;
        // verify_type is passed through as a raw int, and nothing here restricts its range.
        body.verify_type = verify_type;
    }

    public class Body {
        public String phone_code;
        public String user_name;
        public String verification_code;
        public int verify_type;
    }
}
