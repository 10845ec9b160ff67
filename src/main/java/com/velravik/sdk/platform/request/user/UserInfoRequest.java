/*
 * Builds the UserInfo request for one account, which is sent as user_name.
 */
package com.velravik.sdk.platform.request.user;

import com.velravik.sdk.platform.base.V3BaseRequest;

public class UserInfoRequest extends V3BaseRequest {
    public Body body = new Body();

    public UserInfoRequest(int mid, String account) {
        super("UserInfo", mid);
        body.user_name = account;
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }

    public class Body {
        public String user_name;
        /**
         * This value is preset for every request and the constructor never sets it, so change it
         * on body after construction if needed.
         */
        public String phone_code = "86";
    }
}
