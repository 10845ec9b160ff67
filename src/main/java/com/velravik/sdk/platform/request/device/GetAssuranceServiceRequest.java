/*
 * Builds a V5 "GetAssuranceService" request for one device guid, with an app_type field taken from
 * AppType.ANDROID. Since verifyParameters is not overridden, the inherited one applies.
 */
package com.velravik.sdk.platform.request.device;

import com.velravik.sdk.platform.base.V5BaseRequest;
import com.velravik.sdk.platform.constant.base.AppType;

public class GetAssuranceServiceRequest extends V5BaseRequest {
    public GetAssuranceServiceRequest(int requestId, String device_guid) {
        super("GetAssuranceService", requestId);
        body.device_guid = device_guid;
    }

    class Body {
        String device_guid;
    }

    Body body = new Body();
    int app_type = AppType.ANDROID.getNum();
}
