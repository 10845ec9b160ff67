/*
 * Runs the GetIcr command with a GetIcrRequest. The GetIcrResponse is filled by the device layer,
 * and call returns send's int.
 */
package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.GetIcrRequest;
import com.velravik.sdk.device.service.response.GetIcrResponse;

public class GetIcr extends BaseCmd {
    public int call(CmdDeviceInfo info, GetIcrRequest request, GetIcrResponse response) {
        return send(info, request, response);
    }
}
