/*
 * Builds a ListDeviceSharer request that needs only seq, and its body is an empty object.
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class ListDeviceSharerRequest extends V5BaseRequest {

    Body body;

    public ListDeviceSharerRequest(int seq) {
        super("ListDeviceSharer", seq);

        body = new Body();
    }

    class Body {

    }
}
