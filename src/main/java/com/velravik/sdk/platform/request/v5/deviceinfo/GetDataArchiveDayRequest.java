/*
 * Builds a GetDataArchiveDay request for one device and one command ID, holding cmd_offset,
 * end_time and a count of days.
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class GetDataArchiveDayRequest extends V5BaseRequest {

    Body body;

    public GetDataArchiveDayRequest(int seq, String device_id, String cmd_id, int cmd_offset, long end_time, int days) {
        super("GetDataArchiveDay", seq);

        body = new Body();

        body.device_id = device_id;
        body.cmd_id = cmd_id;
        body.cmd_offset = cmd_offset;
        body.end_time = end_time;
        // No range check is made, so zero or negative days and any end_time reach the body as
        // given.
        body.days = days;
    }

    class Body {
        String device_id;
        String cmd_id;
        int cmd_offset;
        long end_time;
        int days;
    }
}
