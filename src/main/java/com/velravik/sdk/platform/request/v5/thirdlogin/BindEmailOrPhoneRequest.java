/*
 * Builds a BindEmailOrPhone request whose Body carries only the user type, phone code and user
 * name supplied by the caller.
 */
package com.velravik.sdk.platform.request.v5.thirdlogin;

import com.velravik.sdk.platform.base.V5BaseRequest;

/**
 * 登陆后绑定邮箱或手机号接口
 */

public class BindEmailOrPhoneRequest extends V5BaseRequest {

    class Body{

        int user_type;
        String phone_code;
        String user_name;


    }

    private Body body;

    /**
     * The argument order differs from the Body's field order, and all three values are stored
     * unchanged.
     */
    public BindEmailOrPhoneRequest(int sequence_id,int user_type, String phone_code, String user_name) {
        super("BindEmailOrPhone", sequence_id);
        this.body = new Body();
        this.body.user_type = user_type;
        this.body.phone_code = phone_code;
        this.body.user_name = user_name;
    }
}
