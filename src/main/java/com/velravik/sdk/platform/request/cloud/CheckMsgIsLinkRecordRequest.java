/*
 * Builds a "CheckMsgIsLinkRecord" request by zipping four parallel lists into one entry per
 * message, each with the message id, device id, channel and time.
 */
package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.platform.base.V3BaseRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询推送消息是否承载录像
 *
 */
public class CheckMsgIsLinkRecordRequest extends V3BaseRequest {

    // 请求消息体
    public Body body = new Body();

    public CheckMsgIsLinkRecordRequest(int msg_id, List<String> msg_ids, List<String> infos_device_id, List<Integer> infos_chan_no, List<Long> infos_cur_times) {
        super("CheckMsgIsLinkRecord", msg_id);

        List<InnerBody> infos = new ArrayList<>();
        // The lists are read in step by index, and msg_ids sets the count: two message ids yield
        // two entries, each taking element i from every list. The other lists therefore need at
        // least as many elements, or the constructor throws IndexOutOfBoundsException.
        int msg_len = msg_ids.size();
        for (int i = 0; i < msg_len; ++i) {
            // This local shadows the body field, which is why the result is stored through
            // this.body below.
            InnerBody body = new InnerBody();
            body.msg_id = msg_ids.get(i);
            body.device_id = infos_device_id.get(i);
            body.chan_no = infos_chan_no.get(i);
            body.cur_time = infos_cur_times.get(i);

            infos.add(body);
        }

        this.body.infos = infos;
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }


    private class Body {
        public List<InnerBody> infos;
    }

    private class InnerBody {
        public String msg_id;
        public String device_id;
        public int chan_no;
        public long cur_time;
    }
}
