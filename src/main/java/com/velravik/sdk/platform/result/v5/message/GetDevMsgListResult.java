/*
 * Converts a device-message list response into PushMsg objects, one per body entry in response
 * order, returned by getMsgs.
 */
package com.velravik.sdk.platform.result.v5.message;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.constant.v3.message.AlarmLevel;
import com.velravik.sdk.platform.constant.v3.message.PushMsgType;
import com.velravik.sdk.platform.constant.v3.message.RecordStoreSite;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.sdk.platform.response.v5.message.GetDevMsgListResponse;

import java.util.ArrayList;
import java.util.List;

public class GetDevMsgListResult extends PlatformApiResult<GetDevMsgListResponse>{

	private List<PushMsg> msgs;

	public GetDevMsgListResult(GetDevMsgListResponse response) {
		super(response);
		createBy(response);
	}

	@Override
	public void createBy(GetDevMsgListResponse response) {
		if (response.body != null) {
			List<GetDevMsgListResponse.Body> bodyList = response.body;
			// msgs is only created when a body exists, so getMsgs returns null, not an empty list,
			// for a response without a body.
			msgs = new ArrayList<>();

			for (GetDevMsgListResponse.Body body : bodyList) {
				PushMsg msg = new PushMsg();
				// The numeric msg_id is stored as its decimal string, so 42 becomes "42".
				msg.setMsgId(String.valueOf(body.msg_id));
				msg.setPushId(body.push_id);
				msg.setDeviceId(body.device_id);
				msg.setReporterAcc(body.reporter_name);
				msg.setReporterAccLikeName(body.reporter_like_name);
				msg.setReporterAccRemark(body.reporter_remark);
				msg.setDoorBellAction(body.state);
				msg.setMsgType(PushMsgType.getMsgType(body.msg_type));
				msg.setMsgTitle(body.msg_title);
				msg.setMsgBody(body.msg_body);
				// Flags arrive as numbers, and any nonzero att_flag or record_flag counts as true,
				// so 2 means present just as 1 does.
				msg.setHasAttachment(body.att_flag != 0);
				msg.setAttType(body.att_type);
				msg.setAttPath(body.att_path);
				msg.setHasRecord(body.record_flag != 0);
				msg.setRecordStartTime(body.start_time);
				msg.setRecordTimeLen(body.time_len);
				msg.setRecordSite(RecordStoreSite.getRecordStoreSite(body.save_site));
				msg.setRecordPath(body.save_path);
				msg.setCreateTime(body.create_time);
				msg.setAlarmTime(body.alarm_time);
				msg.setAlarmLevel(AlarmLevel.getAlarmLevel(body.alarm_level));
				msg.setAlarmDeviceId(body.alarm_raw_deviceid);
				// Unlike msgInfo2PushMsg in the summary result, this conversion also carries the
				// channel number from chan_no.
				msg.setChannel(body.chan_no);
				msgs.add(msg);
			}
		}
	}

	public List<PushMsg> getMsgs() {
		return msgs;
	}
}
