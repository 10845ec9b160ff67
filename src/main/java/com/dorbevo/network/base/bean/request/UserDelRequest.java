/*
 * Extends BaseRequest with a body carrying one account string, a public field set at construction.
 */
package com.dorbevo.network.base.bean.request;

import com.dorbevo.network.base.bean.BaseRequest;

public class UserDelRequest extends BaseRequest {
    public Body body = new Body();

    public UserDelRequest(String account) {
        body.account = account;
    }

    public class Body {
        public String account;
    }
}
