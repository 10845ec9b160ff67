/*
 * Turns push input into Android status-bar notifications: alarm PushMsg objects, SdkBaseSysMsg
 * system messages and JPush extras each get a title, a text, a tap Intent and a notification id.
 * Each path builds the Intent one of two ways. When AccountHelper reports the app as not running,
 * it launches SplashActivity with a data-type extra; otherwise it fires a custom
 * "dorbevo.message.*" action. The Intent is wrapped in a PendingIntent with FLAG_CANCEL_CURRENT
 * and posted on the "PUSH_NOTIFY_ID" channel, with the id chosen per message kind because it
 * decides which earlier notification is replaced. One shared instance is reached through
 * getInstance.
 */
package com.dorbevo.camera.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.constant.v3.message.PushMsgType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.sdk.platform.message.system.SdkBaseSysMsg;
import com.velravik.sdk.platform.message.system.SdkShareSysMsg;
import com.dorbevo.R;
import com.dorbevo.camera.account.activity.SplashActivity;
import com.dorbevo.camera.account.helper.AccountHelper;
import com.dorbevo.camera.base.DorbevoApplication;
import com.dorbevo.camera.device.bean.DeviceInfo;
import com.dorbevo.camera.message.bean.WarningMessageType;
import com.dorbevo.camera.message.presenter.SystemMessagePresenterImpl;
import com.dorbevo.camera.smart.device.helper.DorbevoDeviceHelper;
import com.dorbevo.camera.smart.push.jpush.bean.JPushDetectMessageExtras;
import com.dorbevo.camera.smart.push.jpush.bean.JPushFeedbackMessageExtras;
import com.dorbevo.camera.smart.push.jpush.bean.JPushMessageBaseExtras;
import com.dorbevo.camera.smart.push.jpush.bean.JPushNormalMessageExtras;
import com.dorbevo.camera.smart.push.jpush.bean.JPushOrderMessageExtras;
import com.dorbevo.camera.smart.push.jpush.bean.JPushOtherLoginMessageExtras;
import com.dorbevo.camera.smart.push.jpush.bean.JPushShareMessageExtras;
import com.dorbevo.camera.smart.push.jpush.bean.JPushSubscribeMessageExtras;
import com.dorbevo.camera.smart.push.jpush.bean.JPushSysMessageExtras;
import com.dorbevo.camera.smart.push.jpush.bean.JPushUpdateMessageExtras;
import com.dorbevo.camera.smart.push.jpush.bean.PushActiveMessageExtras;
import com.dorbevo.camera.smart.push.jpush.helper.DorbevoJPushMsgHelper;
import com.dorbevo.network.base.bean.PushCode;

import java.util.List;

public class NotificationManager {
    /**
     * Fixed ids for the alarm and system paths: posting again under an id replaces the
     * notification shown under it, so those paths show at most one notification per id at a time.
     */
    private static final int NORMAL_PUSH_MSG_ID = 1001;
    private static final int SMOKE_PUSH_MSG_ID = 1002;
    private static final int DOOR_PUSH_MSG_ID = 1003;
    private static final int SYS_SHARE_MSG_ID = 1004;
    private static final int SYS_PAY_MSG_ID = 1005;

    /**
     * Volatile so a thread that sees a non-null value in the unlocked check also sees a fully
     * constructed object.
     */
    private static volatile NotificationManager mInstance;

    private NotificationManager() {

    }

    /**
     * Double-checked locking: the outer test skips the lock once the instance exists, and the
     * inner test, made under the class lock, stops two threads that both saw null from each
     * creating one.
     */
    public static NotificationManager getInstance() {
        if (mInstance == null) {
            synchronized (NotificationManager.class) {
                if (mInstance == null) {
                    mInstance = new NotificationManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Forwards straight to showAlarmMsgNotification; notifySysMsg below does the same for
     * showSysMsgNotification.
     */
    public void notifyAlarmMsg(Context context, PushMsg pushMsg) {
        showAlarmMsgNotification(context, pushMsg);
    }

    public void notifySysMsg(Context context, SdkBaseSysMsg sysMsg) {
        showSysMsgNotification(context, sysMsg);
    }

    /**
     * Posts an alarm for a pushed device message. The device name comes from DeviceCache first,
     * then DorbevoDeviceHelper, and is "" when neither has an alias.
     */
    public void showAlarmMsgNotification(Context context, PushMsg pushMsg) {
        String title = context.getString(R.string.application_name);
        // The cache lookup uses getDeviceId, while the tap extras further down carry
        // getAlarmDeviceId.
        Device device = DeviceCache.getInstance().getDevice(pushMsg.getDeviceId());
        // A cached device without an alias counts the same as no cached device, so both fall
        // through to the helper lookup.
        String devName = device != null && device.getAlias() != null ? device.getAlias() : null;
        if (devName == null) {
            DeviceInfo deviceInfo = DorbevoDeviceHelper.getDeviceInfoById(pushMsg.getDeviceId());
            // Every null along this chain ends in "", so devName is never null when it reaches the
            // content builder and the extras.
            devName = deviceInfo != null && deviceInfo.getDevice() != null && deviceInfo.getDevice().getAlias() != null ? deviceInfo.getDevice().getAlias() : "";
        }
        // The text is built from the message type and devName, resolved through
        // DorbevoApplication.mCtx rather than the context argument.
        String content = DorbevoJPushMsgHelper.getDanaDetectPushContent(DorbevoApplication.mCtx, pushMsg.getMsgType(), devName, 0);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(DorbevoApplication.get());
        Intent intent = new Intent();
        // NEW_TASK is needed to start an activity from outside an activity context, as a
        // notification tap does. CLEAR_TOP removes activities above an existing instance of the
        // target so that instance comes to the front.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // When the app is treated as not running, the tap goes through SplashActivity with data
        // type 2, and the device extras travel with the launch. Otherwise a "dorbevo.message.device"
        // action carries the same extras. Platform 0 here marks alarm messages, while JPush device
        // messages use 1.
        if (AccountHelper.getInstance().isAppBeKilled(context)) {
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.setClass(DorbevoApplication.get(), SplashActivity.class);
            intent.putExtra("INTENT_KEY_DATA_TYPE", 2);
            intent.putExtra("INTENT_KEY_DEVICE_PLATFORM", 0);
            intent.putExtra("INTENT_KEY_DEVICE_ID", pushMsg.getAlarmDeviceId());
            intent.putExtra("INTENT_KEY_DEVICE_NAME", devName);
        } else {
            intent.setAction("dorbevo.message.device");
            intent.putExtra("INTENT_KEY_DEVICE_PLATFORM", 0);
            intent.putExtra("INTENT_KEY_DEVICE_ID", pushMsg.getAlarmDeviceId());
            intent.putExtra("INTENT_KEY_DEVICE_NAME", devName);
        }
        // Example: a DOOR_MAGNETIC_OPEN alarm gets id 1003, so a later door open or close alarm
        // replaces it, while a smoke alarm under 1002 stays shown beside it.
        int msgNotifyId = generatePushMsgNotifyId(pushMsg.getMsgType());
        // getRInt yields a string resource id, resolved just below into the ticker text; the title
        // stays the application name.
        int warningType = WarningMessageType.getWarningMessageType(pushMsg).getRInt();
        // Auto-cancel removes the notification once the user taps it.
        builder.setAutoCancel(true);
        builder.setContentTitle(title);
        builder.setContentText(content);
        builder.setTicker(DorbevoApplication.get().getString(warningType));
        builder.setSmallIcon(R.mipmap.ic_launcher);
        // On Android 8 and later a notification posted to a channel that was never created is not
        // shown, so a channel with this id must exist before any of the three show methods runs.
        builder.setChannelId("PUSH_NOTIFY_ID");
        // The request code equals the notification id, so each id group has its own PendingIntent.
        // FLAG_CANCEL_CURRENT discards the group's previous one, so the new extras are used rather
        // than the old ones being kept.
        PendingIntent pendingIntent = PendingIntent.getActivity(
                DorbevoApplication.get(), msgNotifyId, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        builder.setContentIntent(pendingIntent);
        android.app.NotificationManager notificationManager = (android.app.NotificationManager) DorbevoApplication.get()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = builder.build();
        // DEFAULT_ALL asks for the default sound, vibration and lights, and is set on the built
        // Notification itself.
        notification.defaults = Notification.DEFAULT_ALL;
        // The same id was used as the request code, so the notification and its tap target are
        // replaced together.
        notificationManager.notify(msgNotifyId, notification);
    }

    public void showSysMsgNotification(Context context, SdkBaseSysMsg sysMsg) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(DorbevoApplication.get());
        builder.setAutoCancel(true);
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The text comes from the message itself and also serves as the ticker below.
        String content = SystemMessagePresenterImpl.messageContent(sysMsg);
        // Data type 1 here, against 2 on the alarm path, and no message-specific extras travel
        // with the tap.
        if (AccountHelper.getInstance().isAppBeKilled(context)) {
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.setClass(DorbevoApplication.get(), SplashActivity.class);
            intent.putExtra("INTENT_KEY_DATA_TYPE", 1);
        } else {
            intent.setAction("dorbevo.message.sys");
        }
        // Share messages post under 1004 and every other SdkBaseSysMsg under 1005, so a new share
        // message replaces only an earlier share message.
        int sysNotifyId = sysMsg instanceof SdkShareSysMsg ? SYS_SHARE_MSG_ID : SYS_PAY_MSG_ID;
        builder.setContentTitle(DorbevoApplication.get().getString(R.string.msg_system_type));
        builder.setContentText(content);
        builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setTicker(content);
        builder.setChannelId("PUSH_NOTIFY_ID");
        // Request code 0 is shared by both system ids, unlike the alarm path, where the request
        // code matches the notification id.
        PendingIntent pendingIntent = PendingIntent.getActivity(
                DorbevoApplication.get(), 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        builder.setContentIntent(pendingIntent);
        android.app.NotificationManager notificationManager = (android.app.NotificationManager) DorbevoApplication.get()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = builder.build();
        notification.defaults = Notification.DEFAULT_ALL;
        notificationManager.notify(sysNotifyId, notification);
    }

    public void showJPushNotification(Context context, JPushMessageBaseExtras messageExtras) {
        // Nothing is posted for a null context or null extras.
        if (context == null || messageExtras == null) {
            return;
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(DorbevoApplication.get());
        builder.setAutoCancel(true);

        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // These defaults remain when no branch below matches the extras type: the app name as
        // title, the "unknown" string as text, and the normal system message code as id, which
        // also sends the tap down the system-message route.
        String notificationTitle = context.getString(R.string.application_name);
        String notificationContent = context.getString(R.string.unknown);
        int notificationId = PushCode.NORMAL_SYSTEM_MSG.code;
        // Only the detect branch fills these two; every other type leaves them as "", and they are
        // read only on the device-message route.
        String deviceId = "";
        String devName = "";
        // The first matching instanceof wins, and each branch takes the id from the extras' own
        // code. That code later picks both the tap route and which earlier notification is
        // replaced.
        if (messageExtras instanceof JPushFeedbackMessageExtras) {
            JPushFeedbackMessageExtras feedbackMessageExtras = (JPushFeedbackMessageExtras) messageExtras;
            notificationId = feedbackMessageExtras.getCode();
            notificationTitle = feedbackMessageExtras.getFeed_type_name();
            // Uses the server message when it is non-empty, otherwise text built from the feedback
            // status and content.
            notificationContent = !TextUtils.isEmpty(feedbackMessageExtras.getMsg()) ? feedbackMessageExtras.getMsg() : DorbevoJPushMsgHelper.getFeedbackContent(context, feedbackMessageExtras.getFeedback_status(), feedbackMessageExtras.getContent());
        } else if (messageExtras instanceof JPushDetectMessageExtras) {
            JPushDetectMessageExtras detectMessageExtras = (JPushDetectMessageExtras) messageExtras;
            notificationId = detectMessageExtras.getCode();
            // notificationId already holds the extras code here, so the helper sees the same code
            // that selects the device route below.
            notificationContent = DorbevoJPushMsgHelper.getDetectPushContent(context, notificationId, detectMessageExtras.getDevice(), detectMessageExtras.getTime());
            deviceId = detectMessageExtras.getDevice_id();
            devName = detectMessageExtras.getDevice();
        } else if (messageExtras instanceof JPushShareMessageExtras) {
            JPushShareMessageExtras shareMessageExtras = (JPushShareMessageExtras) messageExtras;
            notificationId = shareMessageExtras.getCode();
            notificationTitle = context.getString(R.string.share_dialog_title);
            // May be null when the code and status match none of the share cases, in which case
            // the notification has no text.
            notificationContent = showDorbevoShareMessage(context, shareMessageExtras);
        } else if (messageExtras instanceof JPushUpdateMessageExtras) {
            JPushUpdateMessageExtras updateMessageExtras = (JPushUpdateMessageExtras) messageExtras;
            notificationId = updateMessageExtras.getCode();
            notificationContent = DorbevoJPushMsgHelper.getDeviceUpdateContent(context, updateMessageExtras.getCode(), updateMessageExtras.getMsg());
        } else if (messageExtras instanceof JPushOrderMessageExtras) {
            JPushOrderMessageExtras orderMessageExtras = (JPushOrderMessageExtras) messageExtras;
            notificationId = orderMessageExtras.getCode();
            notificationContent = String.format(context.getString(R.string.system_message_pay_dorbevo_subscribe_successfully_with_trial), orderMessageExtras.getDevice(), orderMessageExtras.getOrder(), orderMessageExtras.getPack());
        } else if (messageExtras instanceof JPushSubscribeMessageExtras) {
            JPushSubscribeMessageExtras subscribeMessageExtras = (JPushSubscribeMessageExtras) messageExtras;
            notificationId = subscribeMessageExtras.getCode();
            // Any other subscribe code keeps the "unknown" text.
            if (notificationId == PushCode.CLOUD_SUBSCRIBE_CANCEL.code) {
                notificationContent = String.format(context.getString(R.string.system_message_pay_dorbevo_subscribe_cancel_with_trial), subscribeMessageExtras.getDevice());
            } else if (notificationId == PushCode.CLOUD_SUBSCRIBE_RENEWAL.code) {
                notificationContent = String.format(context.getString(R.string.system_message_pay_dorbevo_subscribe_subscribe_with_trial), subscribeMessageExtras.getDevice());
            } else if (notificationId == PushCode.CLOUD_SUBSCRIBE_EXPIRED.code) {
                notificationContent = String.format(context.getString(R.string.system_message_pay_dorbevo_subscribe_expired_with_trial), subscribeMessageExtras.getDevice());
            }
        } else if (messageExtras instanceof JPushSysMessageExtras) {
            JPushSysMessageExtras sysMessageExtras = (JPushSysMessageExtras) messageExtras;
            notificationId = sysMessageExtras.getCode();
            notificationTitle = context.getString(R.string.system_message);
            notificationContent = sysMessageExtras.getMsg();
        } else if (messageExtras instanceof JPushOtherLoginMessageExtras) {
            JPushOtherLoginMessageExtras otherLoginMessageExtras = (JPushOtherLoginMessageExtras) messageExtras;
            notificationId = otherLoginMessageExtras.getCode();
            notificationContent = context.getString(R.string.kick_out_info);
        } else if (messageExtras instanceof JPushNormalMessageExtras) {
            JPushNormalMessageExtras normalMessageExtras = (JPushNormalMessageExtras) messageExtras;
            notificationId = normalMessageExtras.getCode();
            notificationContent = normalMessageExtras.getMsg();
        } else if (messageExtras instanceof PushActiveMessageExtras) {
            PushActiveMessageExtras pushActiveMessageExtras = (PushActiveMessageExtras) messageExtras;
            notificationId = pushActiveMessageExtras.getCode();
            notificationContent = pushActiveMessageExtras.getTitle();
        }

        // Routing keys on the code, not on the extras class. A code outside all three groups
        // leaves the intent with only its flags.
        if (notificationId == PushCode.MOTION_DETECT.code
                || notificationId == PushCode.SOUND_DETECT.code
                || notificationId == PushCode.DEVICE_SD_LEAK.code
        ) {
            // device message
            if (AccountHelper.getInstance().isAppBeKilled(context)) {
                // Platform 1 marks JPush device messages. For a killed app the extras are sent
                // even when deviceId or devName is empty.
                intent.setAction(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                intent.setClass(DorbevoApplication.get(), SplashActivity.class);
                intent.putExtra("INTENT_KEY_DATA_TYPE", 2);
                intent.putExtra("INTENT_KEY_DEVICE_PLATFORM", 1);
                intent.putExtra("INTENT_KEY_DEVICE_ID", deviceId);
                intent.putExtra("INTENT_KEY_DEVICE_NAME", devName);
            } else if (!TextUtils.isEmpty(deviceId) && !TextUtils.isEmpty(devName)) {
                // While the app is running, the device action is set only when both id and name
                // are non-empty; otherwise the intent keeps no action and no target.
                intent.setAction("dorbevo.message.device");
                intent.putExtra("INTENT_KEY_DEVICE_PLATFORM", 1);
                intent.putExtra("INTENT_KEY_DEVICE_ID", deviceId);
                intent.putExtra("INTENT_KEY_DEVICE_NAME", devName);
            }
        } else if (notificationId == PushCode.NORMAL_SYSTEM_MSG.code
                || notificationId == PushCode.BACKGROUND_DEAL_FEEDBACK_STATUS.code
                || notificationId == PushCode.ORDER_FINISH.code
                || notificationId == PushCode.CLOUD_SUBSCRIBE_CANCEL.code
                || notificationId == PushCode.CLOUD_SUBSCRIBE_RENEWAL.code
                || notificationId == PushCode.CLOUD_SUBSCRIBE_EXPIRED.code
                || notificationId == PushCode.PUSH_SHARE_MSG_TO_SHARER.code
                || notificationId == PushCode.PUSH_SHARE_STATUS_TO_OWNER.code
                || notificationId == PushCode.OWNER_REMOVE_SHARE_NOTIFY_SHARER.code
                || notificationId == PushCode.SHARER_REMOVER_SHARE_NOTIFY_OWNER.code) {
            // system message
            if (AccountHelper.getInstance().isAppBeKilled(context)) {
                intent.setAction(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                intent.setClass(DorbevoApplication.get(), SplashActivity.class);
                // Data type 1 with no extras, the same as the system path of
                // showSysMsgNotification.
                intent.putExtra("INTENT_KEY_DATA_TYPE", 1);
            } else {
                intent.setAction("dorbevo.message.sys");
            }
        } else if (notificationId != PushCode.NORMAL.code
                && notificationId == PushCode.PUSH_ACTIVE.code) {
            // home message
            if (AccountHelper.getInstance().isAppBeKilled(context)) {
                // The killed-app extras match the system route exactly; only the running-app
                // action, "dorbevo.message.home", differs.
                intent.setAction(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                intent.setClass(DorbevoApplication.get(), SplashActivity.class);
                intent.putExtra("INTENT_KEY_DATA_TYPE", 1);
            } else {
                intent.setAction("dorbevo.message.home");
            }
        }

        builder.setContentTitle(notificationTitle);
        builder.setContentText(notificationContent);
        // The ticker repeats the title here, while the alarm path uses warning text and the system
        // path uses the content.
        builder.setTicker(notificationTitle);
        builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setChannelId("PUSH_NOTIFY_ID");
        // Request code and notification id are both the push code, so a new push with the same
        // code replaces the earlier notification and its PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getActivity(
                DorbevoApplication.get(), notificationId, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        builder.setContentIntent(pendingIntent);
        android.app.NotificationManager notificationManager = (android.app.NotificationManager) DorbevoApplication.get()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = builder.build();
        notification.defaults = Notification.DEFAULT_ALL;
        notificationManager.notify(notificationId, notification);
    }

    /**
     * Builds share text from the code and, for owner-status pushes, the status value: status 3
     * selects the agree string and 2 the reject string. Any other status or code, or null extras,
     * returns null. Each format takes the account first and the device second.
     */
    private String showDorbevoShareMessage(Context context, JPushShareMessageExtras messageExtras) {
        String title = context.getString(R.string.share_dialog_title);
        String message = null;
        if (messageExtras != null) {
            if (messageExtras.getCode() == PushCode.PUSH_SHARE_MSG_TO_SHARER.code) {
                message = String.format(context.getString(R.string.share_dialog_content), messageExtras.getAccount(), messageExtras.getDevice());
                title = String.format(context.getString(R.string.share_device_sub_message), messageExtras.getDevice());
            } else if (messageExtras.getCode() == PushCode.PUSH_SHARE_STATUS_TO_OWNER.code && messageExtras.getStatus()==3) {
                message = String.format(context.getString(R.string.share_dialog_content_agree), messageExtras.getAccount(), messageExtras.getDevice());
            } else if (messageExtras.getCode() == PushCode.PUSH_SHARE_STATUS_TO_OWNER.code && messageExtras.getStatus()==2) {
                message = String.format(context.getString(R.string.share_dialog_content_reject), messageExtras.getAccount(), messageExtras.getDevice());
            } else if (messageExtras.getCode() == PushCode.OWNER_REMOVE_SHARE_NOTIFY_SHARER.code) {
                message = String.format(context.getString(R.string.share_dialog_content_cancel), messageExtras.getAccount(), messageExtras.getDevice());
            } else if (messageExtras.getCode() == PushCode.SHARER_REMOVER_SHARE_NOTIFY_OWNER.code) {
                message = String.format(context.getString(R.string.share_dialog_content_remove), messageExtras.getAccount(), messageExtras.getDevice());
            }
        }
        return message;
    }

    /**
     * Removes every notification this app has posted, whichever path created it.
     */
    public void cancelAllNotifications() {
        android.app.NotificationManager notificationManager =
                (android.app.NotificationManager) DorbevoApplication.get().getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
    }

    /**
     * Any exception from getting the service or cancelling is printed and swallowed, so callers
     * never see a failure. The id must match the one used at posting, such as a push code or one
     * of the fixed ids.
     */
    public void cancelNotificationById(int id) {
        try {
            android.app.NotificationManager notificationManager =
                    (android.app.NotificationManager) DorbevoApplication.get().getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Treats the app as not running when the task list is empty or holds no task whose base
     * activity belongs to this package. A matching task still counts as not running when no
     * account name is cached, there is no latest login user, or that user is not logged in. Only
     * the first matching task is examined.
     */
    public boolean isAppBeKilled(Context context) {
        android.app.ActivityManager am = (android.app.ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Asks for up to 100 tasks; since Android 5.0 this deprecated call returns only the
        // caller's own tasks plus a few non-sensitive ones.
        List<android.app.ActivityManager.RunningTaskInfo> info = am.getRunningTasks(100);

        if (info.size() <= 0) {
            // 程序已被杀死
            return true;
        } else {
            for (android.app.ActivityManager.RunningTaskInfo rti : info) {
                if (rti.baseActivity.getPackageName().equals(context.getPackageName())) {
                    if (TextUtils.isEmpty(UserCache.getCache().getUser().getAccountName()) || UserCache.getCache().getLastestLoginUser()==null || !UserCache.getCache().getLastestLoginUser().isLogin()) {
                        return true;
                    }
                    return false;
                }
            }

            // 未找到本程序的任务
            return true;
        }
    }

    /**
     * Groups alarm types into three ids: SMOKE_DETECTOR gives 1002, DOOR_MAGNETIC_OPEN or
     * DOOR_MAGNETIC_CLOSE give 1003, and any other type, null included, gives 1001.
     */
    private int generatePushMsgNotifyId(PushMsgType pushMsgType) {
        int ret = NORMAL_PUSH_MSG_ID;
        if (pushMsgType == PushMsgType.SMOKE_DETECTOR) {
            ret = SMOKE_PUSH_MSG_ID;
        } else if (pushMsgType == PushMsgType.DOOR_MAGNETIC_OPEN || pushMsgType == PushMsgType.DOOR_MAGNETIC_CLOSE) {
            ret = DOOR_PUSH_MSG_ID;
        }

        return ret;
    }
}
