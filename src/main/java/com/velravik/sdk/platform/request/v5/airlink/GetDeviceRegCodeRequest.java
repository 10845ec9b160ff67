/*
 * Builds the GetDeviceRegCode request from the mid alone; its body has no fields.
 */
package com.velravik.sdk.platform.request.v5.airlink;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class GetDeviceRegCodeRequest extends V5BaseRequest {

    private Body body = new Body();

    public GetDeviceRegCodeRequest(int mid) {
        super("GetDeviceRegCode", mid);
    }

    class Body {

    }
}
