/*
 * Converts a system message list response into SDK message objects, one subclass per supported
 * message type. createBy walks the response body, and getSdkSysMsg picks a subclass from msg_type
 * and copies the common header fields. It then hands the raw msg_body to one of the static helpers
 * that fill in the body. Each helper reads msg_body as a string, parses that string as JSON into a
 * body class and copies its fields onto the message. The summary result calls the same helpers, so
 * changing one body format affects both results.
 */
package com.velravik.sdk.platform.message.system;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.constant.v3.message.ShareActionType;
import com.velravik.sdk.utils.Json;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

public class GetSysMsgListResultV5 extends
        PlatformApiResult<GetSysMsgListResponseV5> {

    /**
     * Null when the response had no body; otherwise a list that may be shorter than the body.
     */
    private List<SdkBaseSysMsg> systemMsgs;

    public GetSysMsgListResultV5(GetSysMsgListResponseV5 response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(GetSysMsgListResponseV5 response) {
        if (null != response.body) {

            List<GetSysMsgListResponseV5.Body> SysMsgs = response.body;
            // Messages whose type has no mapping are skipped, so body types [1, 6, 8] yield a list
            // of two.
            systemMsgs = new ArrayList<>();

            // A null element in the body is also skipped, because getSdkSysMsg returns null for
            // it.
            for (GetSysMsgListResponseV5.Body msg : SysMsgs) {
                SdkBaseSysMsg sdkSysMsg = getSdkSysMsg(msg);
                if (sdkSysMsg != null) {
                    systemMsgs.add(sdkSysMsg);
                }
            }
        }
    }

    /**
     * Returns null for a null msg or for any msg_type other than 1 to 5 and 8; codes 6, 7 and 9
     * have enum constants but no mapping here.
     */
    public static SdkBaseSysMsg getSdkSysMsg(GetSysMsgListResponseV5.Body msg) {
        if (msg != null) {
            int type = msg.msg_type;
            if (type == 1) { // 分享消息
                SdkShareSysMsg shareMsg = new SdkShareSysMsg();
                shareMsg.msgType = SdkSysMsgType.type(type);
                shareMsg.msgId = msg.msg_id;
                shareMsg.createTime = msg.create_time;
                // hasRead is true only when is_read is exactly 1.
                shareMsg.hasRead = msg.is_read == 1 ? true : false;
                shareMsg.status = SdkSysMsgHandleStatus.status(msg.status);

                addShareMsgBody(shareMsg, msg.msg_body);
                return shareMsg;
            } else if (type == 2
                    || type == 3
                    || type == 4
                    || type == 5) { // 订阅支付类消息
                // Codes 2 to 5 share one class, and the exact kind is kept in msgType through
                // SdkSysMsgType.type.
                SdkPaySysMsg paySysMsg = new SdkPaySysMsg();
                paySysMsg.msgType = SdkSysMsgType.type(type);
                paySysMsg.msgId = msg.msg_id;
                paySysMsg.createTime = msg.create_time;
                paySysMsg.hasRead = msg.is_read == 1 ? true : false;
                paySysMsg.status = SdkSysMsgHandleStatus.status(msg.status);

                addPayMsgBody(paySysMsg, msg.msg_body);
                return paySysMsg;
            } else if (type == 8) { // 云服务到期提醒
                SdkCloudExpireSysMsg expireSysMsg = new SdkCloudExpireSysMsg();
                expireSysMsg.msgType = SdkSysMsgType.type(type);
                expireSysMsg.msgId = msg.msg_id;
                expireSysMsg.createTime = msg.create_time;
                expireSysMsg.hasRead = msg.is_read == 1 ? true : false;
                expireSysMsg.status = SdkSysMsgHandleStatus.status(msg.status);

                addCloudExpireMsgBody(expireSysMsg, msg.msg_body);
                return expireSysMsg;
            }
        }
        return null;
    }

    public List<SdkBaseSysMsg> messages() {
        return systemMsgs;
    }

    /**
     * msg_body must be a JSON string primitive that holds the nested JSON. Gson's getAsString
     * throws for a JSON object element, and a null element throws NullPointerException.
     */
    public static void addShareMsgBody(SdkShareSysMsg msg, JsonElement element) {
        GetSysMsgListResponseV5.ShareMsgBody body = Json.get()
                .toObject(element.getAsString(),
                        GetSysMsgListResponseV5.ShareMsgBody.class);
        // If parsing yields null, the message keeps only its header fields.
        if (null != body) {
            msg.deviceId = body.device_id;
            msg.deviceName = body.device_name;
            msg.senderId = body.sender_id;
            msg.senderName = body.sender_name;
            msg.receiverName = body.receiver_name;
            // Maps the body's action code through ShareActionType.type.
            msg.shareType = ShareActionType.type(body.action);
        }
    }

    public static void addPayMsgBody(SdkPaySysMsg msg, JsonElement element) {
        GetSysMsgListResponseV5.PayMsgBody body = Json.get()
                .toObject(element.getAsString(),
                        GetSysMsgListResponseV5.PayMsgBody.class);
        if (null != body) {
            msg.serviceName = body.plan_name;
            msg.deviceName = body.device_name;

            // The trial length arrives as a size and a unit, and they are copied as two separate
            // fields, not combined.
            msg.trailTimeSize = body.trial_duration;
            msg.trailTimeUnit = body.trial_duration_unit;
            msg.payDay = body.pay_day;
            msg.cardNumber = body.card_number;
            msg.money = body.money;
            msg.payMethod = body.pay_method;
        }
    }

    /**
     * Uses the same read-as-string-then-parse steps as the other helpers, into the
     * CloudExpireMsgBody class named with its full package.
     */
    public static void addCloudExpireMsgBody(SdkCloudExpireSysMsg msg, JsonElement element) {
        com.velravik.sdk.platform.response.v5.message.GetSysMsgListResponseV5.CloudExpireMsgBody body = Json.get()
                .toObject(element.getAsString(),
                        com.velravik.sdk.platform.response.v5.message.GetSysMsgListResponseV5.CloudExpireMsgBody.class);
        if ( null != body) {
            msg.trial_duration = body.trial_duration;
            msg.plan_name = body.plan_name;
            msg.device_name = body.device_name;
        }
    }

}
