/*
 * Builds a SetLocation request from an integer type, a guid and a location string. All three are
 * copied into the body with no checks.
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class SetLocationRequest extends V5BaseRequest {

    Body body;

    public SetLocationRequest(int seq, int type, String guid, String location) {
        super("SetLocation", seq);

        body = new Body();

        body.type = type;
        body.guid = guid;
        body.location = location;
    }

    class Body {
        int type;
        String guid;
        String location;
    }
}
