/*
 * Builds a GetDeviceCategoryOrder request that takes only seq, and its body is an empty object
 * with no fields.
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class GetDeviceCategoryOrderRequest extends V5BaseRequest {

    Body body;

    public GetDeviceCategoryOrderRequest(int seq) {
        super("GetDeviceCategoryOrder", seq);
        body = new Body();
    }

    class Body {

    }
}
