/*
 * Extends BaseRequest with a body holding an account and a country, both public fields copied from
 * the constructor.
 */
package com.dorbevo.network.base.bean.request;

import com.dorbevo.network.base.bean.BaseRequest;

public class RegisterSendRequest extends BaseRequest {
    public Body body = new Body();

    public RegisterSendRequest(String account, String country) {
        body.account = account;
        body.country = country;
    }

    public class Body {
        public String account;
        public String country;
    }
}
