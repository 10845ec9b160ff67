/*
 * Builds the "GetSysMsgList" request, passing an end time and a message count through unchanged.
 */
package com.velravik.sdk.platform.message.system;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class GetSysMsgListRequestV5 extends V5BaseRequest {


    public class Body {
        long end_time;
        int total_num;
    }

    public Body body;

    public GetSysMsgListRequestV5(int seqId, long endTime, int totalNum) {
        super("GetSysMsgList", seqId);
        body=new Body();
        body.end_time=endTime;
        // Neither value is checked, and verifyParameters accepts anything, including zero or
        // negative numbers.
        body.total_num=totalNum;
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }
}
