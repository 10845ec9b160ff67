/*
 * Builds the GetUserQrCode call; the body has no fields, so the call name and clientSeq are its
 * only inputs.
 */
package com.velravik.sdk.platform.request.v5.userinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class GetUserQrCodeRequest extends V5BaseRequest {
    public Body body = new Body();

    public GetUserQrCodeRequest(int clientSeq) {
        super("GetUserQrCode", clientSeq);
    }

    private class Body {

    }
}
