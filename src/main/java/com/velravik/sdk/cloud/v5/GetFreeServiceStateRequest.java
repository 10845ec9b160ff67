package com.velravik.sdk.cloud.v5;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.base.V5BaseRequest;
import com.velravik.sdk.platform.constant.base.AppType;

public class GetFreeServiceStateRequest extends V5BaseRequest {
    /**
     * The enterprise code is read from the Velravik builder when the request is built, so Velravik
     * must already be set up.
     */
    private String core_code = Velravik.get().getBuilder().getEnterpriseCode();
    private int app_type = AppType.ANDROID.getNum();
    private Body body;

    public GetFreeServiceStateRequest(int sequence) {
        super("GetFreeServiceState", sequence);
        // An empty body is still sent, unlike AutoPaySupportRequest, where the body stays null.
        body = new Body();
    }

    class Body {

    }
}
