/*
 * Pairs a device uuid with an integer online value in a body; the int is stored as given, with no
 * range check.
 */
package com.dorbevo.network.base.bean.request;

import com.dorbevo.network.base.bean.BaseRequest;

public class UpdateDeviceOnlineRequest extends BaseRequest{
    public Body body = new Body();

    public UpdateDeviceOnlineRequest(String uuid, int online) {
        body.uuid = uuid;
        body.online = online;
    }

    public class Body {
        String uuid;
        int online;
    }
}
