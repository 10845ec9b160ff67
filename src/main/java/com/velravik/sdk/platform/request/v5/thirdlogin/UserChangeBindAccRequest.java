/*
 * Builds a UserChangeUserName request that carries the new login name, its type and the phone
 * code.
 */
package com.velravik.sdk.platform.request.v5.thirdlogin;

import com.velravik.sdk.platform.base.V5BaseRequest;

/**
 * 修改登录账号（邮箱，手机号）
 */

public class UserChangeBindAccRequest extends V5BaseRequest {

    class Body{

        String new_name;
        int new_type;
        String phone_code;

    }

    private Body body;
    /**
     * All three values are copied as given, with no check that phone_code fits new_type.
     */
    public UserChangeBindAccRequest(int sequence_id, int new_type, String phone_code, String new_name) {
        super("UserChangeUserName", sequence_id);
        body = new Body();
        this.body.new_type = new_type;
        this.body.new_name = new_name;
        this.body.phone_code = phone_code;
    }
}
