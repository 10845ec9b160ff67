/*
 * Stores account, password, country and zone in a body whose fields are package-private, so code
 * outside this package cannot read or change them after construction.
 */
package com.dorbevo.network.base.bean.request;

import com.dorbevo.network.base.bean.BaseRequest;

public class LoginRequest extends BaseRequest {
    public Body body = new Body();

    public LoginRequest(String account, String password, String country, String zone) {
        body.account = account;
        body.password = password;
        body.country = country;
        body.zone = zone;
    }

    public class Body {
        String account;
        String password;
        String country;
        String zone;
    }
}
