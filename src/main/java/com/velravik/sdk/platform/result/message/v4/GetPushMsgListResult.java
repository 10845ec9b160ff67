/*
 * Builds the push message list from a message list response, dropping visitor messages and, for
 * devices shared with the current user, messages older than the share permission allows. Ownership
 * is looked up once through DeviceCache, from the device of the first body entry, and the
 * resulting devOwner and filterTime then apply to every later entry. Kept messages stay in
 * response order.
 */
package com.velravik.sdk.platform.result.message.v4;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.push.MsgStatus;
import com.velravik.sdk.platform.constant.v3.message.AlarmLevel;
import com.velravik.sdk.platform.constant.v3.message.PushMsgType;
import com.velravik.sdk.platform.constant.v3.message.RecordStoreSite;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.sdk.platform.response.message.v4.GetPushMsgListResponse;
import com.velravik.sdk.sharepermission.DeviceSharePermissionHelper;
import com.velravik.sdk.utils.device.DeviceHelper;

import java.util.ArrayList;
import java.util.List;

public class GetPushMsgListResult extends PlatformApiResult<GetPushMsgListResponse> {
    /**
     * Null when the body is null; otherwise it holds only the entries that passed both filters.
     */
    private List<PushMsg> pushMsgs;

    // 0: not yet determined, 1: own device, 2: shared device
    private int devOwner = 0;
    /**
     * Cut-off used only when devOwner is 2; entries whose create_time is strictly below it are
     * skipped.
     */
    private long filterTime = 0;

    public GetPushMsgListResult(GetPushMsgListResponse resBean) {
        super(resBean);
    }

    @Override
    public void createBy(GetPushMsgListResponse resBean) {
        if (resBean.body != null) {
            List<GetPushMsgListResponse.Body> bodies = resBean.body;

            pushMsgs = new ArrayList<>();
            for (GetPushMsgListResponse.Body body : bodies) {
                // Both fields persist on the object, so once devOwner is set, no later entry and
                // no later createBy call repeats this lookup.
                if (devOwner == 0) {
                    final DeviceCache instance = DeviceCache.getInstance();
                    Device device = instance.getDevice(body.device_id);
                    if (DeviceHelper.isMyDevice(device)) {
                        devOwner = 1;
                    } else {
                        devOwner = 2;
                        if (DeviceSharePermissionHelper.isGivenAlarmPushPermission(device)) {
                            filterTime = DeviceSharePermissionHelper.getAlarmPushPermissionTime(device);
                        } else {
                            // Without alarm push permission the cut-off is set 10 ms past now, so
                            // at now = 5000, for example, every message created before 5010 is
                            // skipped.
                            filterTime = System.currentTimeMillis() + 10;
                        }
                    }
                }

                //对于被分享的设备，若消息时间小于分享设置的可查看时间，则不显示
                if (devOwner == 2 && filterTime > body.create_time) {
                    // The comparison is strict: with filterTime 1000, a message created at 999 is
                    // skipped and one created at 1000 is kept.
                    continue;
                }

                PushMsg pushMsg = new PushMsg();
                pushMsg.setAlarmLevel(AlarmLevel.getAlarmLevel(body.alarm_level));
                pushMsg.setAlarmDeviceId(body.alarm_raw_deviceid);
                pushMsg.setAlarmTime(body.alarm_time);
                pushMsg.setAttPath(body.att_path);
                pushMsg.setAttType(body.att_type);
                pushMsg.setCreateTime(body.create_time);
                pushMsg.setDeviceId(body.device_id);
                pushMsg.setHasAttachment(body.att_flag != 0);
                pushMsg.setHasRecord(body.record_flag != 0);
                pushMsg.setMsgBody(body.msg_body);
                pushMsg.setMsgTitle(body.msg_title);
                pushMsg.setMsgId(String.valueOf(body.msg_id));
                pushMsg.setDoorBellAction(body.state);
                pushMsg.setMsgType(PushMsgType.getMsgType(body.msg_type));
                pushMsg.setPushId(body.push_id);
                pushMsg.setRead(body.record_flag != 0);
                pushMsg.setReporterAcc(body.reporter_name);
                pushMsg.setReporterAccLikeName(body.reporter_like_name);
                pushMsg.setReporterAccRemark(body.reporter_remark);
                pushMsg.setRecordPath(body.save_path);
                pushMsg.setRecordSite(RecordStoreSite.getRecordStoreSite(body.save_site));
                pushMsg.setRecordStartTime(body.start_time);
                pushMsg.setRecordTimeLen(body.time_len);
                pushMsg.setChannel(body.chan_no);
                pushMsg.setMsgStatus(MsgStatus.getMsgStatus(body.msg_status));
                // Visitor messages are fully built and then dropped, so they never reach the list;
                // messages of every other type are kept.
                if(pushMsg.getMsgType() == PushMsgType.VISITOR){
                    continue;
                }

                pushMsgs.add(pushMsg);
            }
        }
    }

    public List<PushMsg> getMsgs() {
        return pushMsgs;
    }
}
