/*
 * Receives Firebase Cloud Messaging data messages, logs every key and value, and turns the payload
 * into an alarm notification or a share system notification. The msg_type field picks the branch.
 * A value of 0 builds a PushMsg from top-level fields plus the JSON msg_body, and 1 builds an
 * SdkShareSysMsg mostly from msg_body; other values produce nothing. Both branches pass the result
 * to the NotificationManager singleton with the application context. An exception while parsing is
 * caught and logged, and that message then produces no notification.
 */
package com.dorbevo.camera.fcm;

import com.velravik.sdk.platform.constant.v3.message.PushMsgType;
import com.velravik.sdk.platform.constant.v3.message.ShareActionType;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.sdk.platform.message.system.SdkShareSysMsg;
import com.velravik.sdk.platform.message.system.SdkSysMsgHandleStatus;
import com.velravik.sdk.platform.message.system.SdkSysMsgType;
import com.velravik.sdk.utils.GsonImpl;
import com.velravik.sdk.utils.LogUtil;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.dorbevo.camera.base.DorbevoApplication;
import com.dorbevo.camera.notification.NotificationManager;

import java.util.Iterator;
import java.util.Map;

public class FirebaseMessageService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        Map<String, String> map = remoteMessage.getData();
        // The loop logs each data pair before any parsing, calling toString on every key and
        // value.
        Iterator iter = map.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            Object key = entry.getKey();
            Object val = entry.getValue();
            LogUtil.i("-->>key=" + key.toString() + " value=" + val.toString());
        }

        LogUtil.i("->receive FCM broadcast receiver");
        try {
            /**
             * you can get message information via map
             */
            if(map != null) {
                // Integer.valueOf throws NumberFormatException when msg_type is missing or not
                // numeric, which the catch below handles; the comparisons with 0 and 1 unbox the
                // value.
                Integer msgType = Integer.valueOf(map.get("msg_type"));
                if (msgType == 0) {
                    PushMsg pushMsg = new PushMsg();
                    // create_time must parse as a long; otherwise the exception reaches the catch
                    // and no alarm is shown.
                    pushMsg.setCreateTime(Long.parseLong(map.get("create_time")));
                    pushMsg.setPushId(map.get("receiver_id"));
                    pushMsg.setMsgId(map.get("msg_id"));
                    String msgBody = map.get("msg_body");
                    pushMsg.setMsgBody(msgBody);
                    // msg_body is JSON parsed into an untyped Map, so numeric fields come back as
                    // Double.
                    Map entityMap = GsonImpl.get().toObject(msgBody, Map.class);
                    // alert_type is cast to Double and truncated to int, so 3.0 becomes 3; a
                    // missing field makes the unboxing throw, and the catch handles it.
                    int alert_type = (int) ((Double) entityMap.get("alert_type")).doubleValue();
                    pushMsg.setMsgType(PushMsgType.getMsgType(alert_type));
                    pushMsg.setAlarmDeviceId((String) entityMap.get("device_id"));
                    pushMsg.setDeviceId((String) entityMap.get("device_id"));
                    // When alert_device_id is present it overrides device_id; otherwise the id
                    // already set is kept.
                    if (entityMap.get("alert_device_id") != null) {
                        pushMsg.setAlarmDeviceId((String) entityMap.get("alert_device_id"));
                        pushMsg.setDeviceId((String) entityMap.get("alert_device_id"));
                    }
                    NotificationManager.getInstance().notifyAlarmMsg(DorbevoApplication.get(), pushMsg);
                } else if (msgType == 1) {
                    // The share branch sets no receiver id; the status always starts as UNHANDLED,
                    // and the type comes from msgType, which is 1 here.
                    SdkShareSysMsg sdkShareSysMsg = new SdkShareSysMsg();
                    sdkShareSysMsg.msgId = map.get("msg_id");
                    sdkShareSysMsg.createTime = Long.parseLong(map.get("create_time"));
                    sdkShareSysMsg.msgType = SdkSysMsgType.type(msgType);
                    String msgBody = map.get("msg_body");
                    Map entityMap = GsonImpl.get().toObject(msgBody, Map.class);
                    sdkShareSysMsg.status = SdkSysMsgHandleStatus.UNHANDLED;
                    sdkShareSysMsg.deviceId = (String) entityMap.get("device_id");
                    sdkShareSysMsg.deviceName = (String) entityMap.get("device_name");
                    sdkShareSysMsg.senderId = (String) entityMap.get("sender_id");
                    sdkShareSysMsg.senderName = (String) entityMap.get("sender_name");
                    sdkShareSysMsg.receiverName = (String) entityMap.get("receiver_name");
                    Object action = entityMap.get("action");
                    // Gson parses JSON numbers into Double
                    Integer shareAction = action instanceof Number ? Integer.valueOf(((Number) action).intValue()) : (Integer) action;
                    // For example, an action of 2 in the JSON body is read as 2.0 and becomes
                    // Integer 2 before ShareActionType.type maps it.
                    sdkShareSysMsg.shareType = ShareActionType.type(shareAction);
                    NotificationManager.getInstance().notifySysMsg(DorbevoApplication.get(), sdkShareSysMsg);
                }
            }
        } catch (Exception e) {
            // Only a fixed text is logged; the exception and its stack trace are not, and the
            // message is dropped.
            LogUtil.d("fb_msg", "message: parse error!");
        }
    }
}
