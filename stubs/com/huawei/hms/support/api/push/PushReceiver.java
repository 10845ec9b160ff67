// Stand-in for com.huawei.hms.support.api.push.PushReceiver (Huawei HMS push, not served by Maven
// Central): turns the HMS push broadcasts into the callbacks the app overrides. sendPushMessage and
// sendNotificationOpened broadcast a message that a test or run gives, as a push would arrive;
// sendNotification shows a notification message as HMS does, its tap opening it.
package com.huawei.hms.support.api.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class PushReceiver extends BroadcastReceiver {
    public static final String ACTION_REGISTRATION = "com.huawei.android.push.intent.REGISTRATION";
    public static final String ACTION_RECEIVE = "com.huawei.android.push.intent.RECEIVE";
    public static final String ACTION_CLICK = "com.huawei.android.push.intent.CLICK";
    public static final String ACTION_PUSH_STATE = "com.huawei.intent.action.PUSH_STATE";
    static final String EXTRA_DEVICE_TOKEN = "device_token";
    private static final String EXTRA_MSG_DATA = "msg_data";

    public enum Event {
        NOTIFICATION_OPENED, NOTIFICATION_CLICK_BTN, PLUGINRSP
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Bundle extras = intent.getExtras() != null ? intent.getExtras() : new Bundle();
        if (ACTION_REGISTRATION.equals(action)) {
            onToken(context, intent.getStringExtra(EXTRA_DEVICE_TOKEN), extras);
        } else if (ACTION_RECEIVE.equals(action)) {
            onPushMsg(context, intent.getByteArrayExtra(EXTRA_MSG_DATA), extras);
        } else if (ACTION_CLICK.equals(action)) {
            onEvent(context, Event.NOTIFICATION_OPENED, extras);
        } else if (ACTION_PUSH_STATE.equals(action)) {
            onPushState(context, intent.getBooleanExtra("push_state", false));
        }
    }

    public void onToken(Context context, String token, Bundle extras) {
    }

    public boolean onPushMsg(Context context, byte[] msg, Bundle bundle) {
        return false;
    }

    public void onEvent(Context context, Event event, Bundle extras) {
    }

    public void onPushState(Context context, boolean pushState) {
    }

    /** A pass-through message arrives, as HMS delivers one. */
    public static void sendPushMessage(Context context, byte[] msg) {
        context.sendBroadcast(new Intent(ACTION_RECEIVE).setPackage(context.getPackageName()).putExtra(EXTRA_MSG_DATA, msg));
    }

    /** The user opens a notification HMS showed. */
    public static void sendNotificationOpened(Context context, String pushMsg, int notifyId) {
        context.sendBroadcast(click(context, pushMsg, notifyId));
    }

    /** A notification message arrives: HMS shows it, and a tap on it opens it. */
    public static void sendNotification(Context context, String title, String text, String pushMsg, int notifyId) {
        Notification notification = new Notification.Builder(context).setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(title).setContentText(text).setAutoCancel(true)
                .setContentIntent(PendingIntent.getBroadcast(context, notifyId, click(context, pushMsg, notifyId), PendingIntent.FLAG_IMMUTABLE)).build();
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(notifyId, notification);
    }

    private static Intent click(Context context, String pushMsg, int notifyId) {
        return new Intent(ACTION_CLICK).setPackage(context.getPackageName()).putExtra("pushMsg", pushMsg).putExtra("pushNotifyId", notifyId);
    }
}
