/*
 * Turns a GetMergedDevMsgResponse into DynamicMessage objects, one per body entry and in response
 * order. Each field is copied across by its matching name. att_flag and record_flag are turned
 * into booleans. The constructor calls createBy directly, so getResult returns the filled list
 * once construction ends.
 */
package com.velravik.sdk.dynamic;

import com.velravik.sdk.platform.base.PlatformApiResult;

import java.util.ArrayList;
import java.util.List;

public class GetMergedDevMsgResult extends PlatformApiResult<GetMergedDevMsgResponse> {
    private List<DynamicMessage> result;

    public GetMergedDevMsgResult(GetMergedDevMsgResponse response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(GetMergedDevMsgResponse pojo) {
        // The first call, from the constructor, finds null and allocates; later calls clear the
        // list so it holds only the latest response.
        if (result == null) {
            result = new ArrayList<>();
        } else {
            result.clear();
        }

        // An empty body leaves the list empty; each entry yields exactly one DynamicMessage.
        for (GetMergedDevMsgResponse.Body b : pojo.body) {
            DynamicMessage dynamicMessage = new DynamicMessage();
            dynamicMessage.msgId = b.msg_id;
            dynamicMessage.pushId = b.push_id;
            dynamicMessage.deviceId = b.device_id;
            dynamicMessage.reporterName = b.reporter_name;
            dynamicMessage.reporterLikeName = b.reporter_like_name;
            dynamicMessage.reporterRemark = b.reporter_remark;
            dynamicMessage.state = b.state;
            dynamicMessage.msgType = b.msg_type;
            dynamicMessage.msgTitle = b.msg_title;
            dynamicMessage.msgBody = b.msg_body;
            // Only 1 counts as true, so 0 or 2 both give false; record_flag further down works the
            // same way.
            dynamicMessage.hasAtt = b.att_flag == 1;
            dynamicMessage.attType = b.att_type;
            dynamicMessage.attPath = b.att_path;
            dynamicMessage.hasRecord = b.record_flag == 1;
            dynamicMessage.startTime = b.start_time;
            dynamicMessage.timeLen = b.time_len;
            dynamicMessage.saveSite = b.save_site;
            dynamicMessage.savePath = b.save_path;
            dynamicMessage.createTime = b.create_time;
            dynamicMessage.alarmTime = b.alarm_time;
            dynamicMessage.alarmLevel = b.alarm_level;
            // The response field alarm_raw_deviceid fills alarmRawDeviceId, which castToPushMsg
            // later sends on as the alarm device id.
            dynamicMessage.alarmRawDeviceId = b.alarm_raw_deviceid;
            dynamicMessage.chanNo = b.chan_no;
            result.add(dynamicMessage);
        }
    }

    /**
     * Returns the live list, not a copy, and the next createBy call clears and refills that same
     * list.
     */
    public List<DynamicMessage> getResult() {
        return result;
    }
}
