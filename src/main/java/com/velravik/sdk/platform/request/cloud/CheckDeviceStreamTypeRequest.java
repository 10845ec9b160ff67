/*
 * Builds a "CheckDeviceStreamType" request for a list of device ids.
 */
package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.platform.base.V3BaseRequest;

import java.util.List;

/**
 * 查询设备对应的码流类型
 *
 */
public class CheckDeviceStreamTypeRequest extends V3BaseRequest {

    // 请求消息体
    public Body body = new Body();

    public CheckDeviceStreamTypeRequest(int msg_id, List<String> device_ids) {
        super("CheckDeviceStreamType", msg_id);
        // The caller's list is stored as is, not copied, so later changes to it alter this body.
        body.device_ids = device_ids;
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }

    private class Body {
        public List<String> device_ids;


    }
}
