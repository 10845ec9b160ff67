/*
 * Wraps a password in a package-private body field, copied from the constructor without any check.
 */
package com.dorbevo.network.base.bean.request;

import com.dorbevo.network.base.bean.BaseRequest;

public class UpdatePasswordRequest extends BaseRequest {
    public Body body = new Body();

    public UpdatePasswordRequest(String password) {
        body.password = password;
    }

    public class Body {
        String password;
    }
}
