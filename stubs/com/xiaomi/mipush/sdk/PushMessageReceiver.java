// Stand-in for com.xiaomi.mipush.sdk.PushMessageReceiver (Xiaomi MiPush, not served by Maven Central):
// turns the MiPush broadcasts into the callbacks the app overrides. sendMessage and
// sendMessageArrived broadcast a message that a test or run gives, as a push would arrive; a
// notification message is shown as MiPush shows it, its tap delivering the click.
package com.xiaomi.mipush.sdk;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.io.Serializable;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    static final String ACTION_RECEIVE_MESSAGE = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    static final String ACTION_MESSAGE_ARRIVED = "com.xiaomi.mipush.MESSAGE_ARRIVED";
    static final String EXTRA_COMMAND = "key_command";
    private static final String EXTRA_MESSAGE = "key_message";

    @Override
    public final void onReceive(Context context, Intent intent) {
        MiPushCommandMessage command = (MiPushCommandMessage) intent.getSerializableExtra(EXTRA_COMMAND);
        MiPushMessage message = (MiPushMessage) intent.getSerializableExtra(EXTRA_MESSAGE);
        if (command != null) {
            onCommandResult(context, command);
            if (MiPushClient.COMMAND_REGISTER.equals(command.getCommand())) {
                onReceiveRegisterResult(context, command);
            }
        } else if (message != null && ACTION_MESSAGE_ARRIVED.equals(intent.getAction())) {
            onNotificationMessageArrived(context, message);
        } else if (message != null && message.getPassThrough() == 1) {
            onReceivePassThroughMessage(context, message);
        } else if (message != null) {
            onNotificationMessageClicked(context, message);
        }
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }

    /** A pass-through message arrives, or the user clicks a notification message. */
    public static void sendMessage(Context context, MiPushMessage message) {
        send(context, ACTION_RECEIVE_MESSAGE, EXTRA_MESSAGE, message);
    }

    /** A notification message arrives: MiPush shows it, and a tap on it is the click the app hears. */
    public static void sendMessageArrived(Context context, MiPushMessage message) {
        int id = message.getContent().hashCode();
        Intent click = new Intent(ACTION_RECEIVE_MESSAGE).setPackage(context.getPackageName()).putExtra(EXTRA_MESSAGE, message);
        Notification notification = new Notification.Builder(context).setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(message.getTitle()).setContentText(message.getDescription()).setAutoCancel(true)
                .setContentIntent(PendingIntent.getBroadcast(context, id, click, PendingIntent.FLAG_IMMUTABLE)).build();
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(id, notification);
        send(context, ACTION_MESSAGE_ARRIVED, EXTRA_MESSAGE, message);
    }

    static void send(Context context, String action, String extra, Serializable value) {
        context.sendBroadcast(new Intent(action).setPackage(context.getPackageName()).putExtra(extra, value));
    }
}
