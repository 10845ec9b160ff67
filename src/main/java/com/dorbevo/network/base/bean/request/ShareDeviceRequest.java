/*
 * Pairs an account with a device uuid in a body filled by the constructor.
 */
package com.dorbevo.network.base.bean.request;

public class ShareDeviceRequest {
    public Body body = new Body();

    public ShareDeviceRequest(String account, String uuid) {
        body.account = account;
        body.uuid = uuid;
    }

    public class Body {
        public String account;
        public String uuid;
    }
}
