/*
 * Builds the GetDemoVideoAddress request, which sends only an integer video type. It extends
 * BaseRequest rather than the V5 base used by its neighbours.
 */
package com.velravik.sdk.platform.request.v5.client;

import com.velravik.sdk.platform.base.BaseRequest;

public class GetDemoVideoAddressRequest extends BaseRequest {
    Body body = new Body();

    public GetDemoVideoAddressRequest(int mid, int video_type) {
        super("GetDemoVideoAddress", mid);
        body.video_type = video_type;
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }

    class Body {
        int video_type;
    }
}
