/*
 * Builds the GetDeviceCmd request, which fetches command numbers for several devices in one call,
 * storing the caller's id list in body.
 */
package com.velravik.sdk.platform.request.iotdevice;

import com.velravik.sdk.platform.base.V4BaseRequest;

import java.util.List;

/**
 * 独立设备能力获取 请求类
 * 批量获取设备的命令号
 */
public class GetDeviceCmdRequest extends V4BaseRequest {

    public Body body = new Body();

    public GetDeviceCmdRequest(int seq_id, List<String> device_ids) {
        super("GetDeviceCmd", seq_id);
        // The list reference is kept rather than copied, so later changes the caller makes to the
        // list show up in this request.
        body.device_ids = device_ids;
    }

    class Body {

        /**
         * 数组 设备ID列表
         */
        public List<String> device_ids;
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }
}
