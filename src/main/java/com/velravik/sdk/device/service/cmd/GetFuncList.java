/*
 * Queries GetFuncList through BaseCmd.send. The reply is filled into the GetFuncListResponse
 * passed in, and send's int is returned.
 */
package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.GetFuncListRequest;
import com.velravik.sdk.device.service.response.GetFuncListResponse;

public class GetFuncList extends BaseCmd {
    public int call(CmdDeviceInfo info, GetFuncListRequest request, GetFuncListResponse response) {
        return send(info, request, response);
    }
}
