/*
 * Builds a request whose body carries a country and a zone, both copied unchanged from the
 * constructor arguments.
 */
package com.dorbevo.network.base.bean.request;

import com.dorbevo.network.base.bean.BaseRequest;

public class AutoLoginRequest extends BaseRequest{
    public Body body = new Body();

    public AutoLoginRequest(String country, String zone) {
        body.country = country;
        body.zone = zone;
    }

    public class Body {
        String country;
        String zone;
    }
}
