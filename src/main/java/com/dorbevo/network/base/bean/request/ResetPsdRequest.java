/*
 * Holds an account, a password and a code in a body for a BaseRequest subclass. The fields are
 * public, so each can be reassigned after construction.
 */
package com.dorbevo.network.base.bean.request;

import com.dorbevo.network.base.bean.BaseRequest;

public class ResetPsdRequest extends BaseRequest {
    public Body body = new Body();

    public ResetPsdRequest(String account, String password, String code) {
        body.account = account;
        body.password = password;
        body.code = code;
    }

    public class Body {
        public String account;
        public String password;
        public String code;
    }
}
