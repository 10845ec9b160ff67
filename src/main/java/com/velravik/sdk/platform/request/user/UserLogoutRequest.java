/*
 * Builds the UserLogout request, which needs only the mid.
 */
package com.velravik.sdk.platform.request.user;

import com.velravik.sdk.platform.base.V3BaseRequest;

public class UserLogoutRequest extends V3BaseRequest {

    /**
     * The body is an empty string rather than a nested object, and no fields are set.
     */
    public String body = "";

    public UserLogoutRequest(int mid) {
        super("UserLogout", mid);
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }
}
