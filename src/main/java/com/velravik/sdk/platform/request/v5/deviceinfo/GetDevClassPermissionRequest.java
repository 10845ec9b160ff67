/*
 * Builds a GetDevClassPermission request whose body holds a list of class codes rather than device
 * IDs, stored by reference as the caller passed it.
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

import java.util.List;

public class GetDevClassPermissionRequest extends V5BaseRequest {
    Body body;

    public GetDevClassPermissionRequest(int seq, List<String> class_codes) {
        super("GetDevClassPermission", seq);

        body = new Body();
        body.class_codes = class_codes;
    }

    class Body {
        List<String> class_codes;
    }
}
