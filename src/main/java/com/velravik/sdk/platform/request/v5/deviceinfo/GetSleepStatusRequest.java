/*
 * Builds a GetSleepStatus request. The command name and seq go to V5BaseRequest, and the caller's
 * device ID list is kept in the body as given.
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

import java.util.List;

/**
 * Description: 获取设备休眠API
 */

public class GetSleepStatusRequest extends V5BaseRequest {
    Body body;

    public GetSleepStatusRequest(int seq, List<String> device_ids) {
        super("GetSleepStatus", seq);

        body = new Body();

        body.device_ids = device_ids;
    }

    class Body {
        List<String> device_ids;
    }
}
