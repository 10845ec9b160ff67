/*
 * Offers two call overloads that differ only in response type, a plain BaseCmdResponse or a
 * MakePairResponse, and each returns the int result of the inherited send.
 */
package com.velravik.sdk.device.service.cmd.smarthome;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.MakePairRequest;
import com.velravik.sdk.device.service.response.MakePairResponse;

public class MakePair extends BaseCmd {
    public int call(CmdDeviceInfo info, MakePairRequest request, BaseCmdResponse response) {
        return send(info, request, response);
    }

    /**
     * Runs when the response argument's declared type is MakePairResponse, because Java chooses
     * between overloads by compile-time types.
     */
    public int call(CmdDeviceInfo info, MakePairRequest request, MakePairResponse response) {
        return send(info, request, response);
    }
}
