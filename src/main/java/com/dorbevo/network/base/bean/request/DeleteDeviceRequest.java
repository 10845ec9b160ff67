/*
 * Request that names one device by uuid inside a nested body object.
 */
package com.dorbevo.network.base.bean.request;

import com.dorbevo.network.base.bean.BaseRequest;

public class DeleteDeviceRequest extends BaseRequest {
    public Body body = new Body();

    public DeleteDeviceRequest(String uuid) {
        body.uuid = uuid;
    }

    /**
     * A non-static inner class, so each Body holds a reference to its enclosing request.
     */
    public class Body {
        public String uuid;
    }
}
