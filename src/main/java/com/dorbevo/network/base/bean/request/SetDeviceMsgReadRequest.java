/*
 * Wraps one device uuid in a body whose field is package-private.
 */
package com.dorbevo.network.base.bean.request;

public class SetDeviceMsgReadRequest {
    public Body body = new Body();

    public SetDeviceMsgReadRequest(String uuid) {
        body.uuid = uuid;
    }

    public class Body {
        String uuid;
    }
}
