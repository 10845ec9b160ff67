/*
 * Turns native DanaPush messages into PushMsg objects and hands them to the subclass through the
 * abstract onReceive(PushMsg). Messages whose msgType is 2 or 3 are dropped before any conversion.
 * The other PushListener callbacks are empty here and onCheckStatus echoes its argument, so
 * subclasses override only the ones they need.
 */
package com.velravik.sdk.push.listener;

import android.util.Log;

import com.velravik.sdk.platform.constant.v3.message.AlarmLevel;
import com.velravik.sdk.platform.constant.v3.message.PushMsgType;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.video.jni.DanaPush;

public abstract class DanaPushListener implements PushListener {

    @Override
    public void onReceive(DanaPush.PushMsgInfo msgInfo) {
        // message types 2 and 3 are not forwarded to the listener
        if (msgInfo.msgType != 2 && msgInfo.msgType != 3) {
            // The filter above tests msgInfo.msgType, while the type that is logged and stored
            // comes from danaMsgBody.type, which is a separate field.
            Log.e("danaPush", "msgType = " + PushMsgType.getMsgType(msgInfo.danaMsgBody.type) + "; devId = " + msgInfo
                    .danaMsgBody.deviceId);
            PushMsg message = new PushMsg();
            message.setPushId(msgInfo.danaMsgBody.pushId);
            message.setDeviceId(msgInfo.danaMsgBody.deviceId);
            message.setAttPath(msgInfo.danaMsgBody.attPath);
            message.setAttType(msgInfo.danaMsgBody.attType);
            // Alarm level here and message type below are converted from raw codes by their lookup
            // helpers; every other field is copied from danaMsgBody as is.
            message.setAlarmLevel(AlarmLevel.getAlarmLevel(msgInfo.danaMsgBody.alarmLevel));
            message.setChannel(msgInfo.danaMsgBody.channel);
            message.setCreateTime(msgInfo.danaMsgBody.occurrenceTime);
            message.setRecordStartTime(msgInfo.danaMsgBody.startTime);
            message.setMsgBody(msgInfo.danaMsgBody.body);
            message.setMsgType(PushMsgType.getMsgType(msgInfo.danaMsgBody.type));
            message.setAlarmDeviceId(msgInfo.danaMsgBody.alarmRawDeviceId);

            onReceive(message);
        }
    }

    public abstract void onReceive(PushMsg message);

    @Override
    public void onStart() {

    }

    @Override
    public boolean onCheckStatus(boolean hasPush) {
        return hasPush;
    }


    @Override
    public void onStartFailure() {

    }

    @Override
    public void onStop() {

    }
}
