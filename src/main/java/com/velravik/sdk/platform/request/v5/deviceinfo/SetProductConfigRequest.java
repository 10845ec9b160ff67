/*
 * Builds a SetProductConfig request keyed by product code rather than device ID. It holds the
 * product_config string exactly as the caller gives it.
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class SetProductConfigRequest extends V5BaseRequest {

    Body body;

    public SetProductConfigRequest(int seq, String product_code, String product_config) {
        super("SetProductConfig", seq);

        body = new Body();

        body.product_code = product_code;
        body.product_config = product_config;
    }

    class Body {
        String product_code;
        String product_config;
    }
}
