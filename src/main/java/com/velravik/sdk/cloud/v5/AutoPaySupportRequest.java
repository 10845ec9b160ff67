/*
 * Request for the "IsBraintreeEnabled" platform call; it carries only the sequence and an empty
 * body type.
 */
package com.velravik.sdk.cloud.v5;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class AutoPaySupportRequest extends V5BaseRequest {
    private Body body;

    public AutoPaySupportRequest(int sequence) {
        super("IsBraintreeEnabled", sequence);
    }

    class Body {

    }
}
