/*
 * Holds one push notification: its ids, type, alarm level and status, timing, text, optional
 * recording and attachment details, reporter account names and doorbell action. Messages sort by
 * createTime through compareTo, while equals and hashCode go by pushId alone. The two device id
 * setters keep alarmDeviceId filled from deviceId when no separate alarm id is given.
 * getMessageBody turns the JSON text in msgBody into a typed body for lock state messages.
 */
package com.velravik.sdk.platform.entity.v3;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.velravik.sdk.platform.constant.device.LockExceptionType;
import com.velravik.sdk.platform.constant.device.LockOpenType;
import com.velravik.sdk.platform.constant.device.LockState;
import com.velravik.sdk.platform.constant.push.MsgStatus;
import com.velravik.sdk.platform.constant.v3.message.AlarmLevel;
import com.velravik.sdk.platform.constant.v3.message.DoorbellAction;
import com.velravik.sdk.platform.constant.v3.message.PushMsgType;
import com.velravik.sdk.platform.constant.v3.message.RecordStoreSite;

import java.io.Serializable;
import java.security.InvalidParameterException;

import org.json.JSONException;
import org.json.JSONObject;

public class PushMsg implements Serializable, Comparable {

    /**
     * Fixed stream version for Java serialization; changing it makes previously serialized
     * messages fail to read back.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Falls back to deviceId whenever it would otherwise be null or empty; see setDeviceId and
     * setAlarmDeviceId.
     */
    protected String alarmDeviceId;  //alarm device id
    protected int channel;           //channel id

    protected String msgId;
    protected String pushId;

    protected String deviceId;    //accepter device id
    protected PushMsgType msgType;    //push message type
    protected AlarmLevel alarmLevel;
    protected MsgStatus msgStatus;
    protected long alarmTime;
    /**
     * Sole key used by compareTo to order messages; alarmTime plays no part in ordering.
     */
    protected long createTime;

    protected String msgTitle;
    /**
     * Raw text that getMessageBody parses as JSON when msgType is LOCK_STATE_CHANGE.
     */
    protected String msgBody;
    /**
     * Share details for this message, read and written through getPushShareMsg and setPushShareMsg
     * rather than accessors named after the field.
     */
    protected PushMsgShareSub jsonMsg;

    protected boolean hasRecord;
    protected long recordStartTime;
    protected long recordTimeLen;
    protected RecordStoreSite recordSite;
    protected String recordPath;

    protected boolean hasAttachment;
    protected String attType;
    protected String attPath;

    protected boolean isRead;

    protected int pushStyle;

    //share account msg
    protected String reporterName;
    protected String reporterLikeName;
    protected String reporterRemark;

    //doorbell
    protected DoorbellAction bellAction;

    /**
     * Orders ascending by createTime: a message created at 100 returns -1 against one created at
     * 200 and 0 against another created at 100. Any argument that is not a PushMsg throws
     * InvalidParameterException.
     */
    @Override
    public int compareTo(@NonNull Object another) {
        if (!(another instanceof PushMsg)) {
            throw new InvalidParameterException("need the PushMsg instance");
        }
        PushMsg info = (PushMsg) another;
        // Explicit comparisons rather than subtracting the two longs, so large time gaps cannot
        // overflow an int result.
        if (this.createTime < info.getCreateTime()) {
            return -1;
        } else if (this.createTime == info.getCreateTime()) {
            return 0;
        } else {
            return 1;
        }
    }

    public int getPushStyle() {
        return pushStyle;
    }

    public void setPushStyle(int pushStyle) {
        this.pushStyle = pushStyle;
    }

    public PushMsgShareSub getPushShareMsg() {
        return jsonMsg;
    }

    public void setPushShareMsg(PushMsgShareSub pushShareMsg) {
        this.jsonMsg = pushShareMsg;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getPushId() {
        return pushId;
    }

    public void setPushId(String pushId) {
        this.pushId = pushId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * Also copies the id into alarmDeviceId while that is still null or empty, so a message with
     * no separate alarm source reports the receiving device. Example: setDeviceId with D1 on a
     * fresh message leaves both ids D1; a later setAlarmDeviceId with A2 replaces only the alarm
     * id.
     */
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        if (TextUtils.isEmpty(alarmDeviceId)) {
            alarmDeviceId = deviceId;
        }
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public String getAlarmDeviceId() {
        return alarmDeviceId;
    }

    /**
     * A null or empty argument falls back to the current deviceId, which may itself still be null;
     * setDeviceId fills it in later, so the two setters can be called in either order.
     */
    public void setAlarmDeviceId(String alarmDeviceId) {
        this.alarmDeviceId = alarmDeviceId;
        if (TextUtils.isEmpty(alarmDeviceId)) {
            this.alarmDeviceId = deviceId;
        }
    }

    public PushMsgType getMsgType() {
        return msgType;
    }

    public void setMsgType(PushMsgType msgType) {
        this.msgType = msgType;
    }

    public String getMsgTitle() {
        return msgTitle;
    }

    public void setMsgTitle(String msgTitle) {
        this.msgTitle = msgTitle;
    }

    public String getMsgBody() {
        return msgBody;
    }

    public void setMsgBody(String msgBody) {
        this.msgBody = msgBody;
    }

    public boolean isHasAttachment() {
        return hasAttachment;
    }

    public void setHasAttachment(boolean hasAttachment) {
        this.hasAttachment = hasAttachment;
    }

    public String getAttType() {
        return attType;
    }

    public void setAttType(String attType) {
        this.attType = attType;
    }

    public String getAttPath() {
        return attPath;
    }

    public void setAttPath(String attPath) {
        this.attPath = attPath;
    }

    public boolean isHasRecord() {
        return hasRecord;
    }

    public void setHasRecord(boolean hasRecord) {
        this.hasRecord = hasRecord;
    }

    public long getRecordStartTime() {
        return recordStartTime;
    }

    public void setRecordStartTime(long recordStartTime) {
        this.recordStartTime = recordStartTime;
    }

    public long getRecordTimeLen() {
        return recordTimeLen;
    }

    public void setRecordTimeLen(long recordTimeLen) {
        this.recordTimeLen = recordTimeLen;
    }

    public RecordStoreSite getRecordSite() {
        return recordSite;
    }

    public void setRecordSite(RecordStoreSite recordSite) {
        this.recordSite = recordSite;
    }

    public String getRecordPath() {
        return recordPath;
    }

    public void setRecordPath(String recordPath) {
        this.recordPath = recordPath;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getAlarmTime() {
        return alarmTime;
    }

    public void setAlarmTime(long alarmTime) {
        this.alarmTime = alarmTime;
    }

    public AlarmLevel getAlarmLevel() {
        return alarmLevel;
    }

    public void setAlarmLevel(AlarmLevel alarmLevel) {
        this.alarmLevel = alarmLevel;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    public String getReporterAccName() {
        return reporterName;
    }

    public void setReporterAcc(String reporterName) {
        this.reporterName = reporterName;
    }

    public String getReporterAccLikeName() {
        return reporterLikeName;
    }

    public void setReporterAccLikeName(String reporterLikeName) {
        this.reporterLikeName = reporterLikeName;
    }

    public String getReporterAccRemark() {
        return reporterRemark;
    }

    public void setReporterAccRemark(String reporterRemark) {
        this.reporterRemark = reporterRemark;
    }

    public DoorbellAction getDoorBellAction() {
        return bellAction;
    }

    /**
     * An action code of -1 is skipped, leaving the previous action in place (null on a new
     * message); any other code is mapped through DoorbellAction.getDoorbellAction.
     */
    public void setDoorBellAction(int action) {
        if (action != -1) {
            this.bellAction = DoorbellAction.getDoorbellAction(action);
        }
    }

    /**
     * Equality rests only on pushId, matching hashCode. A message whose pushId is null equals
     * nothing but itself, because the identity check passes first and every other comparison
     * against a null pushId returns false.
     */
    public boolean equals(Object b) {

        if (b == null) {
            return false;
        }

        if (b == this) {
            return true;
        }

        if (b instanceof PushMsg) {
            PushMsg pm = ((PushMsg) b);

            if (pm.getPushId() == null) {
                return false;
            }

            if (pm.getPushId().equals(pushId)) {
                return true;
            }
        } else {
            return false;
        }


        return false;
    }

    /**
     * Hashes pushId alone to stay consistent with equals; a null pushId gives 0.
     */
    @Override
    public int hashCode() {
        return pushId == null ? 0 : pushId.hashCode();
    }

    public void setMsgStatus(MsgStatus msgStatus) {
        this.msgStatus = msgStatus;
    }

    public MsgStatus getMsgStatus() {
        return msgStatus;
    }

    /**
     * Builds a fresh body on every call and caches nothing, so changes to msgBody or msgType show
     * up on the next call. Only LOCK_STATE_CHANGE yields a LockMessage filled from JSON; every
     * other type gets a plain PushMsgBody with nothing read from msgBody.
     */
    public PushMsgBody getMessageBody() {

        PushMsgBody body;
        if (msgType == PushMsgType.LOCK_STATE_CHANGE) {
            body = new LockMessage();
            try {
                // The keys user, status and open_type are read with getString and getInt, which
                // throw JSONException when a key is missing or of the wrong kind; the catch below
                // then returns the LockMessage with only the fields set before the failure.
                JSONObject json = new JSONObject(msgBody);
                ((LockMessage) body).setUser(json.getString("user"));
                ((LockMessage) body).setStatus(LockState.getLockState(json.getInt("status")));
                ((LockMessage) body).setOpenType(LockOpenType.getLockOpenType(json.getInt("open_type")));
                // exception_type is optional; when it is absent, code 0 is passed to
                // LockExceptionType.getLockState.
                int exType = 0;
                if (json.has("exception_type")) {
                    exType = json.getInt("exception_type");
                }
                ((LockMessage) body).setException(LockExceptionType.getLockState(exType));
            } catch (JSONException e) {
                // Parse errors are only printed, never rethrown, so callers get a non-null body
                // even on bad JSON and must cope with unset fields.
                e.printStackTrace();
            }
        } else {
            body = new PushMsgBody();
        }
        return body;

    }

    /**
     * Share message record kept in jsonMsg. As a non-static inner class, each instance holds a
     * reference to an enclosing PushMsg, so it is created through an existing message, and
     * serializing it also writes that message.
     */
    public class PushMsgShareSub implements Serializable {

        private static final long serialVersionUID = 1L;

        String msg_id;
        int msg_type;
        String create_time;
        String receiver_id;
        ShareMessage shareMsgEntity;

        public String getMsg_id() {
            return msg_id;
        }

        public void setMsg_id(String msg_id) {
            this.msg_id = msg_id;
        }

        public int getMsg_type() {
            return msg_type;
        }

        public void setMsg_type(int msg_type) {
            this.msg_type = msg_type;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getReceiver_id() {
            return receiver_id;
        }

        public void setReceiver_id(String receiver_id) {
            this.receiver_id = receiver_id;
        }

        public ShareMessage getShareMsgEntity() {
            return shareMsgEntity;
        }

        public void setShareMsgEntity(ShareMessage shareMsgEntity) {
            this.shareMsgEntity = shareMsgEntity;
        }


    }

}
