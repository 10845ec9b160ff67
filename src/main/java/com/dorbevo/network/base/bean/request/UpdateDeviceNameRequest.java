/*
 * Extends BaseRequest with a body pairing a device uuid and a name, both package-private fields
 * set by the constructor.
 */
package com.dorbevo.network.base.bean.request;

import com.dorbevo.network.base.bean.BaseRequest;

public class UpdateDeviceNameRequest extends BaseRequest {
    public Body body = new Body();

    public UpdateDeviceNameRequest(String uuid, String name) {
        body.uuid = uuid;
        body.name = name;
    }

    public class Body {
        String uuid;
        String name;
    }
}
