/*
 * Builds the UserInfo call for one user name, with a phone_code field fixed at "86" that the
 * constructor never changes.
 */
package com.velravik.sdk.platform.request.v5.userinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class UserInfoRequest extends V5BaseRequest {
    public Body body = new Body();

    public UserInfoRequest(int clientSeq, String user_name) {
        super("UserInfo", clientSeq);
        this.body.user_name = user_name;
    }

    public class Body {
        public String user_name;
        public String phone_code = "86";
    }
}
