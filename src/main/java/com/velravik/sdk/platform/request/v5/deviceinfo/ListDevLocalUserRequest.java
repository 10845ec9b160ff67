/*
 * Builds a ListDevLocalUser request that identifies a single device by ID, passing the command
 * name and seq to V5BaseRequest.
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class ListDevLocalUserRequest extends V5BaseRequest {

    Body body;

    public ListDevLocalUserRequest(int seq, String device_id) {
        super("ListDevLocalUser", seq);

        body = new Body();

        body.device_id = device_id;
    }

    class Body {
        String device_id;
    }
}
