/*
 * Builds a UserChangeUserNameCheck request whose body carries only a check code.
 */
package com.velravik.sdk.platform.request.v5.thirdlogin;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class UserChangeBindAccCheckRequest extends V5BaseRequest{

    class Body{

        String check_code;
    }
    private Body body;

    public UserChangeBindAccCheckRequest(int sequence_id, String check_code) {
        // The operation name sent is UserChangeUserNameCheck, which does not follow the class
        // name.
        super("UserChangeUserNameCheck", sequence_id);
        body = new Body();
        this.body.check_code = check_code;
    }
}
