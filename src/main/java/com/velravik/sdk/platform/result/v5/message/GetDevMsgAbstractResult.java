/*
 * Builds the per-device message summary: for each body entry it keeps the last message as a
 * PushMsg, its unread count and its device id, in three lists that share the same index.
 * needFilterLastMsg drops entries after checking DeviceCache and the share-permission helper, so
 * the device cache should be filled before the response is parsed.
 */
package com.velravik.sdk.platform.result.v5.message;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.v3.message.AlarmLevel;
import com.velravik.sdk.platform.constant.v3.message.PushMsgType;
import com.velravik.sdk.platform.constant.v3.message.RecordStoreSite;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.sdk.platform.response.v5.message.GetDevMsgAbstractResponse;
import com.velravik.sdk.sharepermission.DeviceSharePermissionHelper;
import com.velravik.sdk.utils.device.DeviceHelper;

import java.util.ArrayList;
import java.util.List;

public class GetDevMsgAbstractResult extends PlatformApiResult<GetDevMsgAbstractResponse> {

    private List<PushMsg> msgs;
    private List<Integer> unreadCountList;
    private List<String> deviceIdList;

    public GetDevMsgAbstractResult(GetDevMsgAbstractResponse response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(GetDevMsgAbstractResponse response) {
        // When the body is null none of the three lists is created, and every getter returns null
        // rather than an empty list.
        if (response.body != null) {
            msgs = new ArrayList<>();
            unreadCountList = new ArrayList<>();
            deviceIdList = new ArrayList<>();
            for (GetDevMsgAbstractResponse.Body body : response.body) {
                // A skipped entry is left out of all three lists, which keeps index i of msgs,
                // unreadCountList and deviceIdList pointing at the same device.
                if (needFilterLastMsg(body)) continue;
                msgs.add(msgInfo2PushMsg(body.last_msg));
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
    //返回对应的pushMsg的deviceId列表
    public List<String> getDeviceIdList() {
        return deviceIdList;
    }

    /**
     * 1.APP展示结果中，先添加设备自己、分享出去的设备产生的 push消息
     * 2.对于其它用户分享的设备，过滤掉不必要的Push消息
     */
    private boolean needFilterLastMsg(GetDevMsgAbstractResponse.Body body) {
        if (body != null) {
            String device_id = body.device_id;
            Device device = DeviceCache.getInstance().getDevice(device_id);
            // Devices the user owns are never filtered. For a device shared by someone else, the
            // message is kept only when alarm-push permission is given and the permission time is
            // not later than the message create time: with permission time 1000, a message created
            // at 900 is dropped and one created at 1200 is kept.
            if (!DeviceHelper.isMyDevice(device)) {
                boolean isHaveAlarmNotifyPermission = DeviceSharePermissionHelper.isGivenAlarmPushPermission(device);
                if (isHaveAlarmNotifyPermission) {
                    return DeviceSharePermissionHelper.getAlarmPushPermissionTime(device) > body.last_msg.create_time ? true : false;
                }
                return true;
            } else return false;
        }
        return false;
    }

    private PushMsg msgInfo2PushMsg(GetDevMsgAbstractResponse.MsgInfo info) {
        // Fields are copied one to one, except msg_id, which becomes a String; att_flag and
        // record_flag, which become booleans true for any nonzero value; and type, save site and
        // alarm level, which are mapped through their constant classes.
        PushMsg msg = new PushMsg();
        msg.setMsgId(String.valueOf(info.msg_id));
        msg.setPushId(info.push_id);
        msg.setDeviceId(info.device_id);
        msg.setReporterAcc(info.reporter_name);
        msg.setReporterAccLikeName(info.reporter_like_name);
        msg.setReporterAccRemark(info.reporter_remark);
        msg.setDoorBellAction(info.state);
        msg.setMsgType(PushMsgType.getMsgType(info.msg_type));
        msg.setMsgTitle(info.msg_title);
        msg.setMsgBody(info.msg_body);
        msg.setHasAttachment(info.att_flag != 0);
        msg.setAttType(info.att_type);
        msg.setAttPath(info.att_path);
        msg.setHasRecord(info.record_flag != 0);
        msg.setRecordStartTime(info.start_time);
        msg.setRecordTimeLen(info.time_len);
        msg.setRecordSite(RecordStoreSite.getRecordStoreSite(info.save_site));
        msg.setRecordPath(info.save_path);
        msg.setCreateTime(info.create_time);
        msg.setAlarmTime(info.alarm_time);
        msg.setAlarmLevel(AlarmLevel.getAlarmLevel(info.alarm_level));
        msg.setAlarmDeviceId(info.alarm_raw_deviceid);
        return msg;
    }
}
