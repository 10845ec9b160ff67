/*
 * Builds the RefreshAccessToken call; the body holds no fields, so only the call name and
 * clientSeq are set.
 */
package com.velravik.sdk.platform.request.v5.userlogin;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class RefreshAccessTokenRequest extends V5BaseRequest {
    public Body body = new Body();

    public RefreshAccessTokenRequest(int clientSeq) {
        super("RefreshAccessToken", clientSeq);
    }

    public class Body {
    }
}
