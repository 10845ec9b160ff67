/*
 * Lists system messages, each with a String msg_id, msg_type, long create_time, is_read and status
 * ints, and a msg_body kept as a Gson JsonElement rather than a fixed class. Body refers to none
 * of the three static classes, so the caller chooses one from msg_type and converts msg_body
 * itself.
 */
package com.velravik.sdk.platform.response.v5.message;

import com.google.gson.JsonElement;
import com.velravik.sdk.platform.base.BaseResponse;
import java.util.List;

public class GetSysMsgListResponseV5 extends BaseResponse {
    public List<Body> body;

    public static class Body {
        /**
         * A String, unlike the long msg_id used for device messages.
         */
        public String msg_id;
        public int msg_type;
        public long create_time;
        public int is_read;
        public int status;
        /** A JSON text whose shape depends on msg_type (ShareMsgBody, PayMsgBody, CloudExpireMsgBody). */
        public JsonElement msg_body;
    }

    public static class ShareMsgBody {
        public String device_id;
        public String device_name;
        public String sender_id;
        public String sender_name;
        public String receiver_name;
        public int action;
    }

    public static class PayMsgBody {
        public String plan_name;
        public String device_name;
        public int trial_duration;
        public String trial_duration_unit;
        public String pay_day;
        public String card_number;
        public String money;
        public String pay_method;
    }

    public static class CloudExpireMsgBody {
        public int trial_duration;
        public String plan_name;
        public String device_name;
    }
}
