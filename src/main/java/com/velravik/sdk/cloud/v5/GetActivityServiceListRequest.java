/*
 * Request for the "GetActivityServiceList" call, carrying the device guid and language in a body
 * whose snake_case field names differ from the constructor parameters.
 */
package com.velravik.sdk.cloud.v5;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class GetActivityServiceListRequest extends V5BaseRequest {
    private Body body;

    public GetActivityServiceListRequest(int sequence, String deviceGuid, String language) {
        super("GetActivityServiceList", sequence);
        body = new Body();
        body.device_guid = deviceGuid;
        body.language = language;
    }

    class Body {
        String device_guid;
        String language;
    }
}
