/*
 * Builds the AppDidUpdate call, storing the given app_did in the body; the sequence parameter goes
 * to the base class.
 */
package com.velravik.sdk.platform.request.v5.userlogin;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class AppDidUpdateRequest extends V5BaseRequest {
    public Body body = new Body();

    public AppDidUpdateRequest(int seq, String app_did) {
        super("AppDidUpdate", seq);
        body.app_did = app_did;
    }

    class Body {
        String  app_did;
    }
}
