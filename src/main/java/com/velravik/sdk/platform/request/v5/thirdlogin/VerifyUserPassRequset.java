/*
 * Builds a VerifyUserPass request whose body holds only the password.
 */
package com.velravik.sdk.platform.request.v5.thirdlogin;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class VerifyUserPassRequset extends V5BaseRequest {

    class Body {
        String user_pass;
    }
    private Body body;
    /**
     * The password is stored as given, with no trimming or null check.
     */
    public VerifyUserPassRequset(int sequenceId, String user_pass) {
        super("VerifyUserPass", sequenceId);
        body = new Body();
        body.user_pass = user_pass;
    }
}
