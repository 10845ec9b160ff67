/*
 * Response holding a list of merged message summaries. Each Body entry names a merge id, a device,
 * the message types, the time and the count, along with attachment, record and channel fields.
 */
package com.velravik.sdk.dynamic;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

public class GetMergedDevMsgAbstractResponse extends BaseResponse {
    public List<Body> body;

    public static class Body {
        public String merge_id;
        public String device_id;
        /**
         * This is an array, so one merged entry can list several message types.
         */
        public int[] msg_type;
        public long merge_time;
        public int msg_count;
        public int att_flag;
        public String att_path;
        public int record_flag;
        public String save_path;
        public long time_len;
        public int chan_no;
    }
}
