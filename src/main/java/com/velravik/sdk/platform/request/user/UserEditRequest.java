/*
 * Builds the UserEdit request, whose body carries only the new password; verifyParameters accepts
 * any input.
 */
package com.velravik.sdk.platform.request.user;

import com.velravik.sdk.platform.base.V3BaseRequest;

public class UserEditRequest extends V3BaseRequest {
    public Body body = new Body();

    public UserEditRequest(int mid, String newPassword) {
        super("UserEdit", mid);
        body.new_pass = newPassword;
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }

    private class Body {
        public String new_pass;
    }
}
