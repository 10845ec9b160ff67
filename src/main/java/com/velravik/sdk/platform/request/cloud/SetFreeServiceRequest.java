/*
 * Builds a "SetFreeService" request whose only body value is the package id given to the
 * constructor, passed through unchanged with no range check.
 */
package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.platform.base.V3BaseRequest;

public class SetFreeServiceRequest extends V3BaseRequest {
    public SetFreeServiceRequest(int requestId, int package_id) {
        super("SetFreeService", requestId);
        body.package_id = package_id;
    }

    public Body body = new Body();

    private class Body{
        public int package_id;
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }
}
