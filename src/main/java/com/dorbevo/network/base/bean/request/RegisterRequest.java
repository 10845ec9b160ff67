/*
 * Holds registration data, namely account, password, a code and country, in a body whose public
 * fields let callers adjust any value after construction; it extends BaseRequest.
 */
package com.dorbevo.network.base.bean.request;

import com.dorbevo.network.base.bean.BaseRequest;

public class RegisterRequest extends BaseRequest {
    public Body body = new Body();

    public RegisterRequest(String account, String password, String code, String country) {
        body.account = account;
        body.password = password;
        body.code = code;
        body.country = country;
    }

    public class Body {
        public String account;
        public String password;
        public String code;
        public String country;
    }
}
