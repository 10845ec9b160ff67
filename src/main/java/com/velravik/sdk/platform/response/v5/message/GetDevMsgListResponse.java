/*
 * Lists device messages, one Body each with ids, reporter names, type, title and text, attachment
 * and recording fields, alarm data, channel number and status ints.
 */
package com.velravik.sdk.platform.response.v5.message;

import com.velravik.sdk.platform.base.BaseResponse;
import java.util.List;

public class GetDevMsgListResponse extends BaseResponse {
    /**
     * GetDevMsgAbstractResponse.MsgInfo extends Body, so any field added, removed or renamed here
     * also changes that reply's last_msg.
     */
    public List<Body> body;

    /**
     * One device message (alarm, doorbell...) as the platform stores it.
     */
    public static class Body {
        /**
         * A long here, while GetSysMsgListResponseV5 keys messages by a String msg_id, so one id
         * type cannot serve both.
         */
        public long msg_id;
        public String push_id;
        public String device_id;
        public String reporter_name;
        public String reporter_like_name;
        public String reporter_remark;
        public int state;
        public int msg_type;
        public String msg_title;
        public String msg_body;
        public int att_flag;
        public String att_type;
        public String att_path;
        public int record_flag;
        public long start_time;
        public long time_len;
        public int save_site;
        public String save_path;
        public long create_time;
        public long alarm_time;
        public int alarm_level;
        public String alarm_raw_deviceid;
        public int chan_no;
        public int msg_status;
    }
}
