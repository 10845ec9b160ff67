/*
 * Builds a GetUnHandledShares request that needs only seq. The body is created empty and carries
 * no parameters.
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class GetUnHandledSharesRequest extends V5BaseRequest {

    Body body;

    public GetUnHandledSharesRequest(int seq) {
        super("GetUnHandledShares", seq);

        body = new Body();
    }

    class Body {

    }
}
