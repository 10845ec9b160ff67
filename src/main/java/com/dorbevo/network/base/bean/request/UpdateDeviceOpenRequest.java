/*
 * Pairs a device uuid with an integer status in a body; the status is stored as given, with no
 * range check.
 */
package com.dorbevo.network.base.bean.request;

import com.dorbevo.network.base.bean.BaseRequest;

public class UpdateDeviceOpenRequest extends BaseRequest{
    public Body body = new Body();

    public UpdateDeviceOpenRequest(String uuid, int status) {
        body.uuid = uuid;
        body.status = status;
    }

    public class Body {
        String uuid;
        int status;
    }
}
