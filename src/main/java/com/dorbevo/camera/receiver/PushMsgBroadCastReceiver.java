/*
 * Receives the SDK's alarm and system push broadcasts and posts a notification for each through
 * NotificationManager. While the app is alive, it also relays the message inside the process under
 * BROADCAST_KEY_RECEIVE_PUSH, with a flag that tells system pushes from alarm pushes. A system
 * share message of the own-share kind first drops the device from both device caches and announces
 * the removal. Tapped notifications arrive as the INTO actions and become an activity start
 * instead. That start goes through the splash screen when the app is killed, or through an in-app
 * action when it is running.
 */
package com.dorbevo.camera.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.sdk.platform.message.system.SdkBaseSysMsg;
import com.velravik.sdk.platform.message.system.SdkShareSysMsg;
import com.dorbevo.camera.account.activity.SplashActivity;
import com.dorbevo.camera.account.helper.AccountHelper;
import com.dorbevo.camera.base.DorbevoApplication;
import com.dorbevo.camera.device.bean.DeviceInfo;
import com.dorbevo.camera.device.cache.DeviceInfoCache;
import com.dorbevo.camera.notification.NotificationManager;
import com.dorbevo.camera.smart.cache.DeviceListCache;
import com.dorbevo.camera.smart.device.helper.DorbevoDeviceHelper;
import com.dorbevo.common.utils.log.DorbevoLog;

/**
 * 用于处理push消息的广播接收器，通过NotificationManager来发送notification，同时发送应用内通知
 */
public class PushMsgBroadCastReceiver extends BroadcastReceiver {

    private final static String TAG = "com.dorbevo.camera.receiver.PushMsgBroadCastReceiver";

    /**
     * Key under which every incoming action carries its Serializable message: a PushMsg for the
     * alarm actions and an SdkBaseSysMsg for the system ones. openMsgScreen reads the same key and
     * tells the two apart by type.
     */
    public final static String EXTRA_MSG = "extra_msg";
    /**
     * Action of the broadcast sent by notifyNewMsg after each handled push; it carries no extras.
     */
    public final static String INTENT_NEW_MSG = "INTENT_NEW_MSG";

    public static final String INTENT_ACTION_ALARM_MSG = "com.velravik.video.sdk.intent.ACTION_ALARM_MSG_2";
    public static final String INTENT_ACTION_SYS_MSG = "com.velravik.video.sdk.intent.ACTION_SYS_MSG_2";
    /**
     * The INTO variants mark a tapped notification and are checked first, so they never post or
     * relay anything again.
     */
    public static final String INTENT_ACTION_INTO_ALARM_MSG = "com.velravik.video.sdk.intent.ACTION_INTO_ALARM_MSG_2";
    public static final String INTENT_ACTION_INTO_SYS_MSG = "com.velravik.video.sdk.intent.ACTION_INTO_SYS_MSG_2";

    /**
     * Handles alarm and system pushes. Each one posts a notification. If the message is present
     * and the app has not been killed, it is also relayed in-process. Every non-null intent then
     * triggers the new-message broadcast, whatever its action, but a tapped notification's, which
     * opens its screen.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        DorbevoLog.d("-->> Velravik Push PushMsgBroadCastReceiver onReceive action=" + intent.getAction());

        if (intent != null) {
            if (INTENT_ACTION_INTO_ALARM_MSG.equals(intent.getAction()) || INTENT_ACTION_INTO_SYS_MSG.equals(intent.getAction())) {
                openMsgScreen(DorbevoApplication.mCtx, intent.getSerializableExtra(EXTRA_MSG));
                return;
            }
            if (INTENT_ACTION_ALARM_MSG.equals(intent.getAction())) {
                // A missing extra gives null, which still reaches notifyAlarmMsg but skips the
                // relay; an extra of another type throws ClassCastException here.
                PushMsg pushMsg = (PushMsg) intent.getSerializableExtra(EXTRA_MSG);

                // Uses the application context from DorbevoApplication rather than the receiver's
                // context, and is called even when pushMsg is null.
                NotificationManager.getInstance().notifyAlarmMsg(DorbevoApplication.mCtx, pushMsg);
                // The relay is skipped when AccountHelper reports the app killed; the notification
                // above is posted either way.
                if (pushMsg != null && !AccountHelper.getInstance().isAppBeKilled(context)) {
                    Intent pushIntent = new Intent();
                    pushIntent.setAction("BROADCAST_KEY_RECEIVE_PUSH");
                    // false marks an alarm payload; the system branch sends the same action with
                    // true, so this flag is what tells the two payload types apart.
                    pushIntent.putExtra("INTENT_KEY_RECEIVE_IS_SYSTEM_PUSH", false);
                    pushIntent.putExtra("INTENT_KEY_RECEIVE_PUSH_MSG", pushMsg);

                    // Local broadcasts stay inside this process; they are sent through the SDK
                    // builder's context.
                    LocalBroadcastManager.getInstance(Velravik.get().getBuilder().getContext()).sendBroadcast(pushIntent);
                }
            } else if (INTENT_ACTION_SYS_MSG.equals(intent.getAction())) {
                SdkBaseSysMsg msg = (SdkBaseSysMsg) intent.getSerializableExtra(EXTRA_MSG);

                // Runs before the notification and the relay, so for an own-share message the
                // device is already gone from both caches when either goes out.
                handleSdkBaseSysMsg(msg);

                NotificationManager.getInstance().notifySysMsg(DorbevoApplication.mCtx, msg);
                if (msg != null && !AccountHelper.getInstance().isAppBeKilled(context)) {
                    Intent pushIntent = new Intent();
                    pushIntent.setAction("BROADCAST_KEY_RECEIVE_PUSH");
                    pushIntent.putExtra("INTENT_KEY_RECEIVE_IS_SYSTEM_PUSH", true);
                    pushIntent.putExtra("INTENT_KEY_RECEIVE_PUSH_MSG", msg);

                    LocalBroadcastManager.getInstance(Velravik.get().getBuilder().getContext()).sendBroadcast(pushIntent);
                }
            }

            notifyNewMsg(context);
        }
    }

    /**
     * A tapped Xiaomi or Huawei notification opens what a tapped app notification opens: the
     * alarm's device messages, else the system messages; through the splash when the app is not
     * running.
     */
    private void openMsgScreen(Context context, Object msg) {
        // The extra's type decides everything below: a PushMsg opens device messages, and anything
        // else, including null, opens system messages.
        boolean alarm = msg instanceof PushMsg;
        Intent open = new Intent();
        // NEW_TASK is needed because the context passed in is the application's, not an activity.
        // CLEAR_TOP drops screens above an existing instance of the target.
        open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (AccountHelper.getInstance().isAppBeKilled(context)) {
            // A killed app is cold-started through SplashActivity with INTENT_KEY_DATA_TYPE set to
            // 2 for an alarm or 1 for a system message.
            open.setClass(context, SplashActivity.class).putExtra("INTENT_KEY_DATA_TYPE", alarm ? 2 : 1);
        } else {
            // setPackage confines the implicit action to this app's own activities.
            open.setAction(alarm ? "dorbevo.message.device" : "dorbevo.message.sys").setPackage(context.getPackageName());
        }
        if (alarm) {
            PushMsg pushMsg = (PushMsg) msg;
            // the device's name as the app's alarm notification finds it
            Device device = DeviceCache.getInstance().getDevice(pushMsg.getDeviceId());
            DeviceInfo info = DorbevoDeviceHelper.getDeviceInfoById(pushMsg.getDeviceId());
            // The SDK cache wins, and the app's DeviceInfo is used only when the cached device is
            // missing or has no alias. For example, a cache hit with a null alias and a known
            // DeviceInfo takes the DeviceInfo's device.
            if (device == null || device.getAlias() == null) {
                device = info != null ? info.getDevice() : null;
            }
            open.putExtra("INTENT_KEY_DEVICE_PLATFORM", 0);
            // The ID sent is getAlarmDeviceId, while both name lookups above use getDeviceId.
            open.putExtra("INTENT_KEY_DEVICE_ID", pushMsg.getAlarmDeviceId());
            // Sends an empty string, never null, when neither source yields an alias.
            open.putExtra("INTENT_KEY_DEVICE_NAME", device != null && device.getAlias() != null ? device.getAlias() : "");
        }
        context.startActivity(open);
    }

    /**
     * Context.sendBroadcast makes this a system-wide broadcast, unlike the local relays.
     */
    private void notifyNewMsg(Context context) {
        Intent intent = new Intent();
        intent.setAction(INTENT_NEW_MSG);
        context.sendBroadcast(intent);
    }


    private void handleSdkBaseSysMsg(SdkBaseSysMsg msg) {
        if (msg == null) {
            return;
        }

        // Only SHARE_DEVICE messages of share type OWN_SHARE_DEVICE change state; every other type
        // falls through untouched.
        switch (msg.msgType) {
            case SHARE_DEVICE:
                // The cast relies on SHARE_DEVICE messages being SdkShareSysMsg instances and
                // throws ClassCastException otherwise.
                SdkShareSysMsg sdkShareSysMsg = (SdkShareSysMsg) msg;
                switch (sdkShareSysMsg.shareType) {
                    case OWN_SHARE_DEVICE:
                        // 删除设备
                        DeviceListCache.getInstance().removeCacheById(sdkShareSysMsg.deviceId);
                        // Both caches are cleared before the removal broadcast goes out.
                        DeviceInfoCache.getInstance().removeCacheById(sdkShareSysMsg.deviceId);
                        sendRemoveCameraBroadcast();
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;

        }
    }

    private void sendRemoveCameraBroadcast() {
        // Local-only and without extras, so listeners learn that a camera was removed but not
        // which one.
        Intent intent = new Intent("BROADCAST.KEY.REMOVE.CAMERA");
        LocalBroadcastManager.getInstance(Velravik.get().getBuilder().getContext()).sendBroadcast(intent);
    }
}
