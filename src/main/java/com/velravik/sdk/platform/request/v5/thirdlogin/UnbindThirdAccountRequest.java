/*
 * Builds an UnbindThirdAccount request whose body carries only the integer of the given account
 * type.
 */
package com.velravik.sdk.platform.request.v5.thirdlogin;

import com.velravik.sdk.platform.base.V5BaseRequest;
import com.velravik.sdk.platform.entity.v5.AccountType;

/**
 * Description : 解绑第三方帐号
 */
public class UnbindThirdAccountRequest extends V5BaseRequest {

    class Body{

        int account_type;
    }
    private Body body;

    /**
     * type must be non-null, because getType() is called on it.
     */
    public UnbindThirdAccountRequest(int sequence_id, AccountType type) {
        super("UnbindThirdAccount", sequence_id);
        body = new Body();
        this.body.account_type = type.getType();

    }

}
