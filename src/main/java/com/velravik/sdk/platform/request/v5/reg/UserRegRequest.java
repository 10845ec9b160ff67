package com.velravik.sdk.platform.request.v5.reg;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.base.V5BaseRequest;
import com.velravik.sdk.platform.constant.user.UserType;

/**
 * Request that starts registration. The client id and enterprise code are taken from the Velravik
 * builder, which must already be set up.
 */
public class UserRegRequest extends V5BaseRequest {
    public Body body = new Body();

    public UserRegRequest(int seq, String userName, UserType userType, String phoneCode, String region_code) {
        super("UserReg", seq);
        body.phone_code = phoneCode;
        body.region_code = region_code;
        body.client_id = Velravik.get().getBuilder().getClientId();
        body.user_name = userName;
        body.user_type = userType.getNum();
        body.core_code = Velravik.get().getBuilder().getEnterpriseCode();
    }

    public class Body {
        public String client_id;
        public String user_name;
        public int user_type;
        public String phone_code;
        public String region_code;
        public String core_code;
    }
}
