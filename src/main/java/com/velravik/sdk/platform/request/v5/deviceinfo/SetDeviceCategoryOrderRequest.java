/*
 * Builds a SetDeviceCategoryOrder request. The category order travels as a single string, so its
 * formatting is left to the caller.
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class SetDeviceCategoryOrderRequest extends V5BaseRequest {

    Body body;

    public SetDeviceCategoryOrderRequest(int seq, String category_order) {
        super("SetDeviceCategoryOrder", seq);
        body = new Body();

        body.category_order = category_order;
    }

    class Body {
        String category_order;
    }
}
