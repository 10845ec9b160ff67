/*
 * Turns a system-message list response into typed SDK message objects. createBy runs from the
 * constructor and walks the response body, passing each entry to getSdkSysMsg. That method picks a
 * share, pay or cloud-expire class from msg_type, copies the shared header fields, then calls the
 * matching add*MsgBody helper for the type-specific fields. Entries whose type matches no branch
 * come back as null and are left out, so messages() can hold fewer items than the response body.
 */
package com.velravik.sdk.platform.result.v5.message;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.constant.v3.message.ShareActionType;
import com.velravik.sdk.platform.message.system.SdkBaseSysMsg;
import com.velravik.sdk.platform.message.system.SdkCloudExpireSysMsg;
import com.velravik.sdk.platform.message.system.SdkPaySysMsg;
import com.velravik.sdk.platform.message.system.SdkShareSysMsg;
import com.velravik.sdk.platform.message.system.SdkSysMsgHandleStatus;
import com.velravik.sdk.platform.message.system.SdkSysMsgType;
import com.velravik.sdk.platform.response.v5.message.GetSysMsgListResponseV5;
import com.velravik.sdk.utils.Json;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

public class GetSysMsgListResultV5 extends PlatformApiResult<GetSysMsgListResponseV5> {

    /**
     * Stays null when the response has no body; otherwise holds only the entries that mapped to a
     * known type, in response order.
     */
    private List<SdkBaseSysMsg> systemMsgs;

    public GetSysMsgListResultV5(GetSysMsgListResponseV5 response) {
        super(response);
        // Parsing happens here in the constructor, so messages() is filled as soon as the object
        // exists.
        createBy(response);
    }

    @Override
    public void createBy(GetSysMsgListResponseV5 response) {
        if (response.body != null) {
            List<GetSysMsgListResponseV5.Body> SysMsgs = response.body;
            // A new list is made on each call, so running createBy again replaces earlier results
            // instead of appending to them.
            systemMsgs = new ArrayList<>();
            for (GetSysMsgListResponseV5.Body messageBody : SysMsgs) {
                SdkBaseSysMsg sysMsg = getSdkSysMsg(messageBody);
                // A null here means the type was not recognised; skipping it keeps null elements
                // out of the list.
                if (sysMsg != null) {
                    systemMsgs.add(sysMsg);
                }
            }
        }
    }

    /**
     * Returns null for a null entry or for a msg_type other than 1, 2 to 5 or 8; for example type
     * 6 or 7 yields null. Each branch repeats the same header copy on its own subclass before
     * filling the body.
     */
    public static SdkBaseSysMsg getSdkSysMsg(GetSysMsgListResponseV5.Body sysMsg) {
        SdkBaseSysMsg baseSysMsg = null;
        if (sysMsg != null) {
            int msgType = sysMsg.msg_type;
            // type 1: share message
            if (msgType == 1){
                SdkShareSysMsg shareMsg = new SdkShareSysMsg();
                shareMsg.msgType = SdkSysMsgType.type(msgType);
                shareMsg.msgId = sysMsg.msg_id;
                shareMsg.createTime = sysMsg.create_time;
                // Only the value 1 counts as read; 0 or any other number gives false.
                shareMsg.hasRead = sysMsg.is_read == 1;
                shareMsg.status = SdkSysMsgHandleStatus.status(sysMsg.status);
                addShareMsgBody(shareMsg, sysMsg.msg_body);
                baseSysMsg = shareMsg;
            // types 2 to 5: pay messages
            }else if (msgType == 2 ||
                    msgType == 3 ||
                    msgType == 4 ||
                    msgType == 5){
                SdkPaySysMsg paySysMsg = new SdkPaySysMsg();
                paySysMsg.msgType = SdkSysMsgType.type(msgType);
                paySysMsg.msgId = sysMsg.msg_id;
                paySysMsg.createTime = sysMsg.create_time;
                paySysMsg.hasRead = sysMsg.is_read == 1;
                paySysMsg.status = SdkSysMsgHandleStatus.status(sysMsg.status);
                addPayMsgBody(paySysMsg, sysMsg.msg_body);
                baseSysMsg = paySysMsg;
            }
            // type 8: cloud expire message
            else if (msgType == 8){
                SdkCloudExpireSysMsg cloudExpireSysMsg = new SdkCloudExpireSysMsg();
                cloudExpireSysMsg.msgType = SdkSysMsgType.type(msgType);
                cloudExpireSysMsg.msgId = sysMsg.msg_id;
                cloudExpireSysMsg.createTime = sysMsg.create_time;
                cloudExpireSysMsg.hasRead = sysMsg.is_read == 1;
                cloudExpireSysMsg.status = SdkSysMsgHandleStatus.status(sysMsg.status);
                addCloudExpireMsgBody(cloudExpireSysMsg, sysMsg.msg_body);
                baseSysMsg = cloudExpireSysMsg;
            }
        }
        return baseSysMsg;
    }

    public List<SdkBaseSysMsg> messages() {
        return systemMsgs;
    }

    /**
     * The body arrives as a JSON string wrapped in a JSON element, so it is read as a string and
     * parsed a second time into ShareMsgBody. If that parse gives null, the share fields keep
     * their defaults and the header fields set by the caller stay as they are.
     */
    public static void addShareMsgBody(SdkShareSysMsg shareSysMsg, JsonElement msgBody) {
        String body = msgBody.getAsString();
        GetSysMsgListResponseV5.ShareMsgBody shareMsgBody = Json.get().toObject(body, GetSysMsgListResponseV5.ShareMsgBody.class);
        if (shareMsgBody != null) {
            shareSysMsg.deviceId = shareMsgBody.device_id;
            shareSysMsg.deviceName = shareMsgBody.device_name;
            shareSysMsg.senderId = shareMsgBody.sender_id;
            shareSysMsg.senderName = shareMsgBody.sender_name;
            shareSysMsg.receiverName = shareMsgBody.receiver_name;
            // The raw action value is mapped through ShareActionType rather than stored as it
            // came.
            shareSysMsg.shareType = ShareActionType.type(shareMsgBody.action);
        }
    }

    /**
     * Uses the same two-step parse as the share body, here into PayMsgBody; plan_name goes to
     * serviceName and the trial duration fields go to the trailTime fields.
     */
    public static void addPayMsgBody(SdkPaySysMsg paySysMsg, JsonElement msgBody) {
        String body = msgBody.getAsString();
        GetSysMsgListResponseV5.PayMsgBody payMsgBody = Json.get().toObject(body, GetSysMsgListResponseV5.PayMsgBody.class);
        if (payMsgBody != null) {
            paySysMsg.serviceName = payMsgBody.plan_name;
            paySysMsg.deviceName = payMsgBody.device_name;
            paySysMsg.trailTimeSize = payMsgBody.trial_duration;
            paySysMsg.trailTimeUnit = payMsgBody.trial_duration_unit;
            paySysMsg.payDay = payMsgBody.pay_day;
            paySysMsg.cardNumber = payMsgBody.card_number;
            paySysMsg.money = payMsgBody.money;
            paySysMsg.payMethod = payMsgBody.pay_method;
        }
    }

    /**
     * Uses the same two-step parse, into CloudExpireMsgBody; only trial duration, plan name and
     * device name are carried over.
     */
    public static void addCloudExpireMsgBody(SdkCloudExpireSysMsg cloudExpireSysMsg, JsonElement msgBody){
        String body = msgBody.getAsString();
        GetSysMsgListResponseV5.CloudExpireMsgBody cloudExpireMsgBody = Json.get().toObject(body, GetSysMsgListResponseV5.CloudExpireMsgBody.class);
        if (cloudExpireMsgBody != null){
            cloudExpireSysMsg.trial_duration = cloudExpireMsgBody.trial_duration;
            cloudExpireSysMsg.plan_name = cloudExpireMsgBody.plan_name;
            cloudExpireSysMsg.device_name = cloudExpireMsgBody.device_name;
        }
    }
}
