/*
 * Builds a "GetRecordPeriod" request for one device channel, starting at a given time and covering
 * a number of days.
 */
package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.platform.base.V5BaseRequest;

/**
 * Defines no verifyParameters of its own, so PlatformObservableWrapper.get() uses the one
 * inherited from V5BaseRequest.
 */
public class GetRecordPeriodRequest extends V5BaseRequest {

    // 请求消息体
    public Body body = new Body();

    public GetRecordPeriodRequest(int msgId, String deviceId, int chanNo, long startTime, int days) {
        super("GetRecordPeriod", msgId);
        body.device_id = deviceId;
        body.chan_no = chanNo;
        body.start_time = startTime;
        body.days = days;
    }

    public class Body {
        public String device_id;
        public int chan_no;
        public long start_time;
        public int days;
    }

}
