/*
 * Pairs an account with a code in a body; both fields are package-private, so only this package
 * can access them.
 */
package com.dorbevo.network.base.bean.request;

import com.dorbevo.network.base.bean.BaseRequest;

public class RegisterVerifyRequest extends BaseRequest {
    public Body body = new Body();

    public RegisterVerifyRequest(String account, String code) {
        body.account = account;
        body.code = code;
    }

    public class Body {
        String account;
        String code;
    }
}
