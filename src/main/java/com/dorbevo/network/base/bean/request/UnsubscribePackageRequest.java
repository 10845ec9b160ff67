/*
 * Wraps a single device uuid in a public body field set at construction.
 */
package com.dorbevo.network.base.bean.request;

public class UnsubscribePackageRequest {
    public Body body = new Body();

    public UnsubscribePackageRequest(String uuid) {
        body.uuid = uuid;
    }

    public class Body {
        public String uuid;
    }
}
