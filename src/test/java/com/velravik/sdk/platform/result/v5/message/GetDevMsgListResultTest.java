/*
 * Builds GetDevMsgListResult straight from Gson-parsed message list replies and checks the PushMsg
 * fields it gives: ids, attachment and record flags, times and the message type.
 */
package com.velravik.sdk.platform.result.v5.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.velravik.sdk.platform.constant.v3.message.PushMsgType;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.sdk.platform.response.v5.message.GetDevMsgListResponse;

import org.junit.Test;

import java.util.List;

public class GetDevMsgListResultTest {

    @Test
    public void messageListReplyGivesAlarmsWithThumbnails() {
        String json = "{\"request_id\":5,\"code\":0,\"body\":["
                + "{\"msg_id\":901,\"push_id\":\"p-1\",\"device_id\":\"D-1\",\"msg_type\":1,\"msg_title\":\"Motion\","
                + "\"att_flag\":1,\"att_path\":\"thumb/901.jpg\",\"record_flag\":0,\"create_time\":1700000100,\"alarm_time\":1700000099},"
                + "{\"msg_id\":902,\"device_id\":\"D-2\",\"msg_type\":1,\"att_flag\":0,\"record_flag\":1,\"start_time\":1700000200,\"time_len\":15}]}";

        GetDevMsgListResult result = new GetDevMsgListResult(new Gson().fromJson(json, GetDevMsgListResponse.class));

        List<PushMsg> msgs = result.getMsgs();
        assertEquals(2, msgs.size());
        // msg_id is the JSON number 901 in the reply, yet it comes back as the string "901".
        assertEquals("901", msgs.get(0).getMsgId());
        assertEquals("D-1", msgs.get(0).getDeviceId());
        assertTrue(msgs.get(0).isHasAttachment());
        assertEquals("thumb/901.jpg", msgs.get(0).getAttPath());
        // getAlarmTime returns alarm_time, 1700000099, not the create_time of 1700000100.
        assertEquals(1700000099L, msgs.get(0).getAlarmTime());
        // att_flag 0 reads as no attachment, and record_flag 1 as having a record, with time_len
        // 15 as the record length.
        assertFalse(msgs.get(1).isHasAttachment());
        assertTrue(msgs.get(1).isHasRecord());
        assertEquals(15L, msgs.get(1).getRecordTimeLen());
    }

    @Test
    public void glassBreakAlarmInTheListReadsAsGlassBroken() {
        String json = "{\"request_id\":6,\"code\":0,\"body\":[{\"msg_id\":903,\"device_id\":\"D-1\",\"msg_type\":13,\"create_time\":1700000300}]}";

        GetDevMsgListResult result = new GetDevMsgListResult(new Gson().fromJson(json, GetDevMsgListResponse.class));

        // msg_type 13 in the reply maps to PushMsgType.GLASS_BROKEN.
        assertEquals(PushMsgType.GLASS_BROKEN, result.getMsgs().get(0).getMsgType());
    }
}
