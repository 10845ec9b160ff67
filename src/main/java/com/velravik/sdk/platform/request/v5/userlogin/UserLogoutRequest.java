/*
 * Builds the UserLogout call from its name and clientSeq alone, declaring no body field.
 */
package com.velravik.sdk.platform.request.v5.userlogin;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class UserLogoutRequest extends V5BaseRequest {

    public UserLogoutRequest(int clientSeq) {
        super("UserLogout",clientSeq);
    }
}
