/*
 * Builds the UserEdit call whose body carries only the new password, passed through exactly as the
 * caller gives it.
 */
package com.velravik.sdk.platform.request.v5.userinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class UserEditRequest extends V5BaseRequest {
    public Body body = new Body();

    public UserEditRequest(int clientSeq, String newPass) {
        super("UserEdit", clientSeq);
        body.new_pass = newPass;
    }

    private class Body {
        public String new_pass;
    }
}
