/*
 * Builds an EmailOrPhoneVerify request whose body holds only the check code.
 */
package com.velravik.sdk.platform.request.v5.thirdlogin;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class EmailOrPhoneVerifyRequest extends V5BaseRequest {
    class Body{

        String check_code;

    }

    private Body body;

    /**
     * The check code is stored as given, including null.
     */
    public EmailOrPhoneVerifyRequest(int sequence_id, String check_code) {
        super("EmailOrPhoneVerify", sequence_id);
        body = new Body();
        this.body.check_code = check_code;
    }
}
