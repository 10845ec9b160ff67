/*
 * Builds a GetMsgStatusByDay request for several devices, one message type, a start time and a day
 * count. verifyParameters performs no checks.
 */
package com.velravik.sdk.platform.request.v5.push;

import com.velravik.sdk.platform.base.BaseRequest;
import com.velravik.sdk.platform.constant.v3.message.PushMsgType;

import java.util.List;

public class GetMsgStatusByDayRequest extends BaseRequest {
    Body body = new Body();

    public GetMsgStatusByDayRequest(int seq, List<String> deviceIdList, PushMsgType type, long startTime, int dayCount) {
        super("GetMsgStatusByDay", seq);
        body.device_ids = deviceIdList;
        body.day_count = dayCount;
        body.start_time = startTime;
        // Only the enum's number is stored, so a null type throws NullPointerException while the
        // request is being built.
        body.msg_type = type.getNum();
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }


    class Body {
        int day_count;
        List<String> device_ids;
        int msg_type;
        long start_time;
    }
}
