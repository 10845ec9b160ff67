/*
 * Typed entry point handing the device info, a RecordListRequest and a RecordListResponse to
 * inherited BaseCmd send, returning its int result directly.
 */
package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.RecordListRequest;
import com.velravik.sdk.device.service.response.RecordListResponse;

public class RecordList extends BaseCmd {
    public int call(CmdDeviceInfo info, RecordListRequest request, RecordListResponse response) {
        return send(info, request, response);
    }
}
