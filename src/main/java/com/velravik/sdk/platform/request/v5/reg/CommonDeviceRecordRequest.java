/*
 * Builds a CommonDeviceRecord request from a user type, a phone code and a user name.
 */
package com.velravik.sdk.platform.request.v5.reg;

import com.velravik.sdk.platform.base.V5BaseRequest;
import com.velravik.sdk.platform.constant.user.UserType;

public class CommonDeviceRecordRequest extends V5BaseRequest {
    public Body body = new Body();

    public CommonDeviceRecordRequest(int seq, UserType userType, String phoneCode, String userName) {
        super("CommonDeviceRecord", seq);
        // Only the enum's number goes into the body, so a null userType throws
        // NullPointerException here.
        body.user_type = userType.getNum();
        body.phone_code = phoneCode;
        body.user_name = userName;
    }


    public class Body {
        public int user_type;
        public String phone_code;
        public String user_name;
    }
}
