/*
 * Builds a "GetMsgSecurityTokens" request for one message of a device.
 */
package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.platform.base.BaseRequest;

import java.util.ArrayList;
import java.util.List;

public class GetMsgSecurityTokensRequest extends BaseRequest {

    /**
     * 请求源目标
     */
    List<Request> body;

    public GetMsgSecurityTokensRequest(int msg_id, String deviceId, long msgTime, int msgType) {
        // Extends BaseRequest directly, not one of the V3 or V5 bases used by the other requests
        // here.
        super("GetMsgSecurityTokens", msg_id);

        Request request = new Request();
        request.device_id = deviceId;
        request.msg_time = msgTime;
        request.play_start_time = msgTime;
        // 200 * 1000 evaluates to 200000, and playback starts at the message time itself.
        request.play_time_len = 200 * 1000;
        request.type = msgType;

        body = new ArrayList<>();
        // The body is a list that holds exactly this one entry.
        body.add(request);
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }

    class Request {
        String device_id;
        long msg_time;
        long play_start_time;
        long play_time_len;
        int type;
        /**
         * 固定为0x00000001
         */
        int version = 1;
    }


}
