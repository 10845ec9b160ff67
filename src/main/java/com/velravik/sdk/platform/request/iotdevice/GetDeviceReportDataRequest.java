/*
 * Builds the GetDeviceReportData request. Its body is a list of per-device entries, and this
 * constructor always fills it with exactly one entry for one device and one command number.
 */
package com.velravik.sdk.platform.request.iotdevice;

import com.velravik.sdk.platform.base.V4BaseRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 独立设备 状态上报数据获取请求类
 */
public class GetDeviceReportDataRequest extends V4BaseRequest {

    private List<Body> body = new ArrayList<>();

    public GetDeviceReportDataRequest(int seq_id, String device_id, String cmd_id) {
        super("GetDeviceReportData", seq_id);
        Body b = new Body();
        b.device_id = device_id;
        // Wraps the single cmd_id in a new one-element list, so "x" becomes ["x"]; a null cmd_id
        // is added as an element too.
        List<String> cmd_ids = new ArrayList<>();
        cmd_ids.add(cmd_id);
        b.cmd_ids = cmd_ids;
        body.add(b);
    }

    public class Body {

        /**
         * 设备ID
         */
        String device_id;
        /**
         * 命令号列表
         */
        List<String> cmd_ids;
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }

}
