/*
 * Builds a V5 "GetProductConfig" request whose private body keeps the caller's device list by
 * reference under device_ids; null and empty lists pass through unchecked.
 */
package com.velravik.sdk.platform.request.device;

import com.velravik.sdk.platform.base.V5BaseRequest;

import java.util.List;

/**
 * <pre>
 *         desc :获取设备配置
 * </pre>
 */

public class GetProductConfigRequest extends V5BaseRequest {

    public GetProductConfigRequest(int requestId, List<String> device_list) {
        super("GetProductConfig", requestId);
        body.device_ids = device_list;
    }

    class Body {
        List<String> device_ids;
    }

    private Body body = new Body();

    @Override
    public boolean verifyParameters() {
        return true;
    }
}
