/*
 * Converts a device message list response into PushMsg objects, one per body entry in response
 * order, copying identifiers, reporter details, attachment and recording data, alarm data and the
 * channel number. The field mapping matches msgInfo2PushMsg in GetDevMsgAbstractResult, except
 * that the channel is also set here.
 */
package com.velravik.sdk.platform.result.message.v3;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.constant.v3.message.AlarmLevel;
import com.velravik.sdk.platform.constant.v3.message.PushMsgType;
import com.velravik.sdk.platform.constant.v3.message.RecordStoreSite;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.sdk.platform.response.message.v3.GetDevMsgListResponseV3;

import java.util.ArrayList;
import java.util.List;

/**
 * @hide
 */
public class GetDevMsgListResultV3 extends PlatformApiResult<GetDevMsgListResponseV3> {
    /**
     * Null when the body is null, otherwise one PushMsg per entry, with nothing filtered out.
     */
    private List<PushMsg> msgs;

    public GetDevMsgListResultV3(GetDevMsgListResponseV3 resBean) {
        super(resBean);
    }

    @Override
    public void createBy(GetDevMsgListResponseV3 resBean) {
        if (resBean.body != null) {
            List<GetDevMsgListResponseV3.Body> bodyList = resBean.body;
            msgs = new ArrayList<>();

            // A fresh PushMsg is created on each iteration, so list entries never share an
            // instance.
            PushMsg pushMsg;

            for (GetDevMsgListResponseV3.Body body : bodyList) {
                pushMsg = new PushMsg();
                // msg_id is converted with String.valueOf, so a numeric id such as 1024 is stored
                // as the string 1024.
                pushMsg.setMsgId(String.valueOf(body.msg_id));
                pushMsg.setPushId(body.push_id);
                pushMsg.setDeviceId(body.device_id);
                pushMsg.setReporterAcc(body.reporter_name);
                pushMsg.setReporterAccLikeName(body.reporter_like_name);
                pushMsg.setReporterAccRemark(body.reporter_remark);
                pushMsg.setDoorBellAction(body.state);
                pushMsg.setMsgType(PushMsgType.getMsgType(body.msg_type));
                pushMsg.setMsgTitle(body.msg_title);
                pushMsg.setMsgBody(body.msg_body);
                // Flags are tested against zero, so any nonzero value such as 1 or 3 marks the
                // message as having an attachment or a recording.
                pushMsg.setHasAttachment(body.att_flag != 0);
                pushMsg.setAttType(body.att_type);
                pushMsg.setAttPath(body.att_path);
                pushMsg.setHasRecord(body.record_flag != 0);
                pushMsg.setRecordStartTime(body.start_time);
                pushMsg.setRecordTimeLen(body.time_len);
                pushMsg.setRecordSite(RecordStoreSite.getRecordStoreSite(body.save_site));
                pushMsg.setRecordPath(body.save_path);
                pushMsg.setCreateTime(body.create_time);
                pushMsg.setAlarmTime(body.alarm_time);
                pushMsg.setAlarmLevel(AlarmLevel.getAlarmLevel(body.alarm_level));
                pushMsg.setAlarmDeviceId(body.alarm_raw_deviceid);
                pushMsg.setChannel(body.chan_no);
                msgs.add(pushMsg);
            }
        }
    }

    public List<PushMsg> getMsgs() {
        return msgs;
    }
}
