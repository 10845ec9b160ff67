/*
 * Maps a per-device message summary response into three parallel lists: the latest message of each
 * device as a PushMsg, its unread count and its device id. Index i in each list refers to the same
 * body entry, so the three lists always have equal length. The constructor calls createBy itself
 * once the base constructor returns.
 */
package com.velravik.sdk.platform.result.message.v3;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.constant.v3.message.AlarmLevel;
import com.velravik.sdk.platform.constant.v3.message.PushMsgType;
import com.velravik.sdk.platform.constant.v3.message.RecordStoreSite;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.sdk.platform.response.message.v3.GetDevMsgAbstractResponse;

import java.util.ArrayList;
import java.util.List;

public class GetDevMsgAbstractResult extends PlatformApiResult<GetDevMsgAbstractResponse> {
    private List<PushMsg> msgs;
    private List<Integer> unreadCountList;
    private List<String> deviceIdList;

    public GetDevMsgAbstractResult(GetDevMsgAbstractResponse platformBaseResponse) {
        super(platformBaseResponse);

        // Each createBy call allocates fresh lists, so running it more than once replaces the
        // earlier contents instead of appending to them.
        createBy(platformBaseResponse);
    }

    @Override
    public void createBy(GetDevMsgAbstractResponse resBean) {
        // With a null body all three lists stay null; with an empty body they are empty.
        if (resBean.body != null) {
            msgs = new ArrayList<>();
            unreadCountList = new ArrayList<>();
            deviceIdList = new ArrayList<>();

            for (GetDevMsgAbstractResponse.Body body : resBean.body) {
                PushMsg pushMsg = msgInfo2PushMsg(body.last_msg);
                msgs.add(pushMsg);

                unreadCountList.add(body.unread_count);
                deviceIdList.add(body.device_id);
            }
        }
    }

    public List<PushMsg> getPushMsgAbstractList() {
        return msgs;
    }

    public List<Integer> getUnreadCountList() {
        return unreadCountList;
    }

    public List<String> getDeviceIdList() {
        return deviceIdList;
    }

    /**
     * Copies the fields of one message summary into a new PushMsg, turning numeric codes into
     * typed values through PushMsgType, RecordStoreSite and AlarmLevel. msgInfo must be non-null
     * because its fields are read directly. Unlike the mapping in GetDevMsgListResultV3, no
     * channel is set here.
     */
    private PushMsg msgInfo2PushMsg(GetDevMsgAbstractResponse.MsgInfo msgInfo) {
        PushMsg pushMsg = new PushMsg();
        pushMsg.setMsgId(String.valueOf(msgInfo.msg_id));
        pushMsg.setPushId(msgInfo.push_id);
        pushMsg.setDeviceId(msgInfo.device_id);
        pushMsg.setReporterAcc(msgInfo.reporter_name);
        pushMsg.setReporterAccLikeName(msgInfo.reporter_like_name);
        pushMsg.setReporterAccRemark(msgInfo.reporter_remark);
        pushMsg.setDoorBellAction(msgInfo.state);
        pushMsg.setMsgType(PushMsgType.getMsgType(msgInfo.msg_type));
        pushMsg.setMsgTitle(msgInfo.msg_title);
        pushMsg.setMsgBody(msgInfo.msg_body);
        // Any nonzero flag counts as true, so att_flag 2 gives true and only 0 gives false;
        // record_flag below follows the same rule.
        pushMsg.setHasAttachment(msgInfo.att_flag != 0);
        pushMsg.setAttType(msgInfo.att_type);
        pushMsg.setAttPath(msgInfo.att_path);
        pushMsg.setHasRecord(msgInfo.record_flag != 0);
        pushMsg.setRecordStartTime(msgInfo.start_time);
        pushMsg.setRecordTimeLen(msgInfo.time_len);
        pushMsg.setRecordSite(RecordStoreSite.getRecordStoreSite(msgInfo.save_site));
        pushMsg.setRecordPath(msgInfo.save_path);
        pushMsg.setCreateTime(msgInfo.create_time);
        pushMsg.setAlarmTime(msgInfo.alarm_time);
        pushMsg.setAlarmLevel(AlarmLevel.getAlarmLevel(msgInfo.alarm_level));
        pushMsg.setAlarmDeviceId(msgInfo.alarm_raw_deviceid);
        return pushMsg;
    }
}
