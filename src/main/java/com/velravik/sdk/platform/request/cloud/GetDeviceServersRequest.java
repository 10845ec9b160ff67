/*
 * Builds a "GetDeviceServers" request for a list of device ids.
 */
package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.platform.base.V3BaseRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取云服务连接信息
 *
 */
public class GetDeviceServersRequest extends V3BaseRequest {

    // 请求消息体
    public Body body = new Body();

    public GetDeviceServersRequest(int msg_id, List<String> deviceIds) {
        super("GetDeviceServers", msg_id);
        // Copies the ids into a new list, so later changes to the caller's list do not reach the
        // body; a null list throws NullPointerException.
        body.device_ids = new ArrayList<>();
        for (String deviceId : deviceIds) {
            body.device_ids.add(deviceId);
        }

    }

    @Override
    public boolean verifyParameters() {
        return true;
    }

    private class Body {
        public List<String> device_ids;
    }
}
