/*
 * Data holder for one message inside a merged group, filled field by field in
 * GetMergedDevMsgResult. castToPushMsg copies it into a new platform PushMsg entity, renaming some
 * fields along the way. The numeric message type and storage-site codes become PushMsgType and
 * RecordStoreSite values, and the int id becomes a string.
 */
package com.velravik.sdk.dynamic;

import com.velravik.sdk.platform.constant.v3.message.PushMsgType;
import com.velravik.sdk.platform.constant.v3.message.RecordStoreSite;
import com.velravik.sdk.platform.entity.v3.PushMsg;

public class DynamicMessage {
    /**
     * castToPushMsg passes this on as a decimal string, so 42 becomes "42".
     */
    public int msgId;
    public String pushId; // 消息id
    public String deviceId; // 设备id
    public String reporterName; // 消息来源
    public String reporterLikeName;
    public String reporterRemark;
    public int state; // 来电状态
    public int msgType; // 消息类型(1:门铃来电, 2:移动侦测,3:物品遗留,4:物品丢失,5:声音检测,06:看护报警,7:音视频离线,8: 智能门锁推送消息,9:门磁,10:sos,11:设备升级,1000:其他)
    public String msgTitle; // 消息显示标题
    public String msgBody; // 消息内容
    public boolean hasAtt; // 是否有附件
    public String attType; // 附件类型
    public String attPath; // 附件url
    public boolean hasRecord; // 是否有录像
    public long startTime; // 录像开始时间
    public long timeLen; // 录像时长
    public int saveSite; //  录像存储位置 2--服务器   3--sd卡本地   4--NVR   5--直连bucket
    public String savePath; // 录像存储url
    public long createTime; // 消息创建时间
    public long alarmTime; // 报警时间
    public int alarmLevel; // 报警等级 默认值1 10 11 12 13 2 21 22 23 3 31
    public String alarmRawDeviceId; // 原始报警设备id
    public int chanNo; // 通道号 --其中nvr通道号是从1 开始 其他从0 开始

    /**
     * Not mapped from the response and not copied into PushMsg; only callers change it.
     */
    public boolean isSelected;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * Each call returns a new PushMsg. state becomes the door bell action, and reporterName
     * becomes the reporter account. hasRecord, alarmLevel and isSelected are not copied.
     */
    public PushMsg castToPushMsg() {
        PushMsg pushMsg = new PushMsg();
        pushMsg.setMsgId(String.valueOf(msgId));
        pushMsg.setPushId(pushId);
        pushMsg.setDeviceId(deviceId);
        pushMsg.setReporterAcc(reporterName);
        pushMsg.setReporterAccLikeName(reporterLikeName);
        pushMsg.setReporterAccRemark(reporterRemark);
        pushMsg.setDoorBellAction(state);
        // The int code is converted through PushMsgType.getMsgType, and saveSite further down is
        // converted through RecordStoreSite.getRecordStoreSite.
        pushMsg.setMsgType(PushMsgType.getMsgType(msgType));
        pushMsg.setMsgTitle(msgTitle);
        pushMsg.setMsgBody(msgBody);
        pushMsg.setHasAttachment(hasAtt);
        pushMsg.setAttType(attType);
        pushMsg.setAttPath(attPath);
        pushMsg.setRecordStartTime(startTime);
        pushMsg.setRecordTimeLen(timeLen);
        pushMsg.setRecordSite(RecordStoreSite.getRecordStoreSite(saveSite));
        pushMsg.setRecordPath(savePath);
        pushMsg.setCreateTime(createTime);
        pushMsg.setAlarmTime(alarmTime);
        pushMsg.setAlarmDeviceId(alarmRawDeviceId);
        pushMsg.setChannel(chanNo);
        return pushMsg;
    }
}
