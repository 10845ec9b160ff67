/*
 * Builds the "GetMergedDevMsgAbstract" request, whose body carries the device id, the message-type
 * mask, the end time and how many summaries to return.
 */
package com.velravik.sdk.dynamic;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class GetMergedDevMsgAbstractRequest extends V5BaseRequest {

    private Body body = new Body();

    public GetMergedDevMsgAbstractRequest(int requestId, String deviceId, int msgType, long endTime, int totalNum) {
        super("GetMergedDevMsgAbstract", requestId);
        body.device_id = deviceId;
        // DynamicService passes its msgTypeMask in as msgType, and it is sent as msg_type.
        body.msg_type = msgType;
        body.end_time = endTime;
        body.total_num = totalNum;
    }

    static class Body {
        String device_id;
        int msg_type;
        long end_time;
        int total_num;
    }

}
