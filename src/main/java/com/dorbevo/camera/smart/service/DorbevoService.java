/*
 * An Android service, both started and bound, that keeps local and system broadcast receivers
 * registered while it runs. Each start command and each bind first unregisters the receivers and
 * then registers them again, and onDestroy unregisters them. The push receiver reads a JSON
 * message from a local broadcast bundle and drops it unless its account matches the stored login
 * account. For a kept message, it reads the numeric code, converts the message into the extras
 * class for that code and shows it as a notification. Time, date and time-zone changes from the
 * system are sent on as a local broadcast that the share-data receiver listens for.
 */
package com.dorbevo.camera.smart.service;

import android.app.Activity;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.velravik.push.receiver.DanaPushReceiver;
import com.dorbevo.camera.base.DorbevoApplication;
import com.dorbevo.camera.device.cache.DeviceInfoCache;
import com.dorbevo.camera.notification.NotificationManager;
import com.dorbevo.camera.receiver.PushMsgBroadCastReceiver;
import com.dorbevo.camera.smart.cache.DeviceListCache;
import com.dorbevo.camera.smart.push.jpush.bean.JPushDetectMessageExtras;
import com.dorbevo.camera.smart.push.jpush.bean.JPushFeedbackMessageExtras;
import com.dorbevo.camera.smart.push.jpush.bean.JPushMessageBaseExtras;
import com.dorbevo.camera.smart.push.jpush.bean.JPushOrderMessageExtras;
import com.dorbevo.camera.smart.push.jpush.bean.JPushOtherLoginMessageExtras;
import com.dorbevo.camera.smart.push.jpush.bean.JPushShareMessageExtras;
import com.dorbevo.camera.smart.push.jpush.bean.JPushSubscribeMessageExtras;
import com.dorbevo.camera.smart.push.jpush.bean.JPushSysMessageExtras;
import com.dorbevo.camera.smart.push.jpush.bean.JPushUpdateMessageExtras;
import com.dorbevo.camera.smart.push.jpush.helper.DorbevoJPushMsgHelper;
import com.dorbevo.camera.smart.receiver.UpdateShareDataReceiver;
import com.dorbevo.camera.util.preference.GlobalPrefs;
import com.dorbevo.common.utils.json.GsonHelper;
import com.dorbevo.common.utils.log.DorbevoLog;
import com.dorbevo.network.base.bean.PushCode;

public class DorbevoService extends Service {
    /**
     * This binder is returned on every bind. Its getService gives an in-process caller this exact
     * service instance, so the caller can call the public register and unregister methods
     * directly.
     */
    private DorbevoServiceBinder mServiceBinder = new DorbevoServiceBinder();
    public static final String DORBEVO_PUSH_EXTRA_EXTRA = "dorbevo.push.extra.extra";
    public static final String DORBEVO_PUSH_EXTRA_MESSAGE = "dorbevo.push.extra.message";

    JPushBroadcastReceiver mJPushBroadcastReceiver;
    UpdateShareDataReceiver mUpdateShareDataReceiver = null;
    private PushMsgBroadCastReceiver mPushMsgBroadCastReceiver;
    private DanaPushReceiver mDanaPushReceiver;
    private MonitorSysBroadcastReceiver mMonitorSysBroadcastReceiver;

    /**
     * BIND_AUTO_CREATE creates the service if it is not running. onBind then sets up the
     * receivers, so binding alone is enough to start listening.
     */
    public static void bindDorbevoService(Activity activity, ServiceConnection serviceConnection) {
        activity.bindService(new Intent(activity, DorbevoService.class), serviceConnection, BIND_AUTO_CREATE);
    }

    public static void startDorbevoService(Context context) {
        try {
            // Any exception from startService is only printed and not rethrown, so the caller gets
            // no sign that the service failed to start.
            context.startService(new Intent(context, DorbevoService.class));
        }catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void stopDorbevoService(Context context) {
        // A service that still has bound clients is not destroyed by stopService. In that case
        // onDestroy does not run, and the receivers stay registered.
        context.stopService(new Intent(context, DorbevoService.class));
    }

    @Override
    public void onCreate() {
        DorbevoLog.d("-->> DorbevoService onCreate");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        DorbevoLog.d("-->> DorbevoService onStartCommand");
        // Each register method does nothing while its field is non-null. This
        // unregister-then-register pair therefore replaces the receivers on every start command
        // and makes sure no receiver is registered twice.
        unRegisterBroadcast();
        registerBroadcast();
        // The base implementation returns START_STICKY for current target SDKs, so the system may
        // restart the service with a null intent. That intent is not read here.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        DorbevoLog.d("-->> DorbevoService onBind");
        // This is the same reset as in onStartCommand, so a start followed by a bind still leaves
        // exactly one instance of each receiver.
        unRegisterBroadcast();
        registerBroadcast();
        return mServiceBinder;
    }

    public class DorbevoServiceBinder extends Binder {
        public DorbevoService getService() {
            return DorbevoService.this;
        }
    }

    @Override
    public void onDestroy() {
        DorbevoLog.d("-->> DorbevoService onDestroy");
        // The system receiver is registered on this context. Without this call it would still be
        // registered when the service goes away.
        unRegisterBroadcast();
    }

    public void registerBroadcast() {
        registerJPushReceiver();
        registerUpdateShareDataReceiver();
        registerSysBroadcastReceiver();
    }

    public void unRegisterBroadcast() {
        unregisterJPushReceiver();
        unRegisterUpdateShareDataReceiver();
        unRegisterSysBroadcastReceiver();
    }

    /**
     * The receiver is registered with LocalBroadcastManager, so it only gets broadcasts with this
     * action that are sent through that manager inside this process.
     */
    private void registerJPushReceiver() {
        if (mJPushBroadcastReceiver == null) {
            mJPushBroadcastReceiver = new JPushBroadcastReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("BROADCAST_KEY_RECEIVE_JG_PUSH");
            LocalBroadcastManager.getInstance(this).registerReceiver(mJPushBroadcastReceiver, filter);
        }
    }

    private void unregisterJPushReceiver() {
        if (mJPushBroadcastReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mJPushBroadcastReceiver);
            // Setting the field back to null lets the next register call create a fresh receiver.
            // It also means calling unregister again does nothing.
            mJPushBroadcastReceiver = null;
        }
    }

    class JPushBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            convertJPushCustomMessage(intent);
        }

        /**
         * The message passes through these steps: intent, then the bundle under the intent key,
         * then the JSON string, then the account check, then the code, then the typed extras, then
         * the notification. Each missing piece ends processing quietly.
         */
        private void convertJPushCustomMessage(Intent intent) {
            if (intent == null) {
                return;
            }
            Bundle bundle = intent.getBundleExtra("INTENT_KEY_RECEIVE_JG_PUSH");
            if (bundle == null) {
                return;
            }
            String jgMsg = bundle.getString(DorbevoJPushMsgHelper.DORBEVO_PUSH_MSG_EXTRA);
            // A message whose account does not match stops here, before its code is read.
            if (!checkCurrentAccount(jgMsg)) {
                return;
            }
            int code;
            try {
                // Any exception from reading the code, converting the JSON or showing the
                // notification is caught below and only printed. A bad message is dropped and does
                // not propagate out of onReceive.
                code = DorbevoJPushMsgHelper.getJPushMsgGode(jgMsg);
                DorbevoLog.d("-->> DorbevoService JPushBroadcastReceiver convertJPushCustomMessage code=" + DorbevoJPushMsgHelper.getJPushMsgGode(jgMsg));
                // Each code is sent to exactly one extras class. For example, a code equal to
                // MOTION_DETECT.code is read as JPushDetectMessageExtras. A code that matches no
                // branch shows no notification.
                if (code == PushCode.NORMAL_SYSTEM_MSG.code){// system message
                    JPushSysMessageExtras sysMessageExtras = GsonHelper.convertJson(jgMsg, JPushSysMessageExtras.class);
                    NotificationManager.getInstance().showJPushNotification(DorbevoApplication.mCtx, sysMessageExtras);
                } else if (code == PushCode.MOTION_DETECT.code || code == PushCode.SOUND_DETECT.code
                    || code == PushCode.DEVICE_SD_LEAK.code) {// motion detect/sound detect/sd card
                    JPushDetectMessageExtras jPushDetectMessageExtras = GsonHelper.convertJson(jgMsg, JPushDetectMessageExtras.class);
                    NotificationManager.getInstance().showJPushNotification(DorbevoApplication.mCtx, jPushDetectMessageExtras);
                } else if (code == PushCode.PUSH_SHARE_MSG_TO_SHARER.code || code == PushCode.PUSH_SHARE_STATUS_TO_OWNER.code
                        || code == PushCode.OWNER_REMOVE_SHARE_NOTIFY_SHARER.code || code == PushCode.SHARER_REMOVER_SHARE_NOTIFY_OWNER.code) {
                    JPushShareMessageExtras jPushShareMessageExtras = GsonHelper.convertJson(jgMsg, JPushShareMessageExtras.class);
                    NotificationManager.getInstance().showJPushNotification(DorbevoApplication.mCtx, jPushShareMessageExtras);
                    // Of the four share codes, only an owner removing a share changes local state.
                    // The other three only show a notification.
                    if (code == PushCode.OWNER_REMOVE_SHARE_NOTIFY_SHARER.code) {
                        // The uuid from the message is used to remove the device from both caches.
                        // After that, an action with no extras is broadcast locally so that
                        // listeners drop the camera.
                        DeviceListCache.getInstance().removeCacheById(jPushShareMessageExtras.getUuid());
                        DeviceInfoCache.getInstance().removeCacheById(jPushShareMessageExtras.getUuid());
                        sendBroadcast("BROADCAST.KEY.REMOVE.CAMERA", null);
                    }
                } else if (code == PushCode.ORDER_FINISH.code) {
                    JPushOrderMessageExtras jPushOrderMessageExtras = GsonHelper.convertJson(jgMsg, JPushOrderMessageExtras.class);
                    NotificationManager.getInstance().showJPushNotification(DorbevoApplication.mCtx, jPushOrderMessageExtras);
                } else if (code == PushCode.BACKGROUND_DEAL_FEEDBACK_STATUS.code) {
                    JPushFeedbackMessageExtras jPushFeedbackMessageExtras = GsonHelper.convertJson(jgMsg, JPushFeedbackMessageExtras.class);
                    NotificationManager.getInstance().showJPushNotification(DorbevoApplication.mCtx, jPushFeedbackMessageExtras);
                } else if (code == PushCode.DEVICE_UPDATE_START.code || code == PushCode.DEVICE_UPDATE_SUCCESS.code
                        || code == PushCode.DEVICE_UPDATE_FAILED.code) {
                    JPushUpdateMessageExtras jPushUpdateMessageExtras = GsonHelper.convertJson(jgMsg, JPushUpdateMessageExtras.class);
                    NotificationManager.getInstance().showJPushNotification(DorbevoApplication.mCtx, jPushUpdateMessageExtras);
                } else if (code == PushCode.CLOUD_SUBSCRIBE_CANCEL.code || code == PushCode.CLOUD_SUBSCRIBE_RENEWAL.code
                        || code == PushCode.CLOUD_SUBSCRIBE_EXPIRED.code) {
                    JPushSubscribeMessageExtras jPushSubscribeMessageExtras = GsonHelper.convertJson(jgMsg, JPushSubscribeMessageExtras.class);
                    NotificationManager.getInstance().showJPushNotification(DorbevoApplication.mCtx, jPushSubscribeMessageExtras);
                } else if (code == PushCode.USER_OTHER_PLACE_UPDAET.code) {
                    JPushOtherLoginMessageExtras jPushOtherLoginMessageExtras = GsonHelper.convertJson(jgMsg, JPushOtherLoginMessageExtras.class);
                    NotificationManager.getInstance().showJPushNotification(DorbevoApplication.mCtx, jPushOtherLoginMessageExtras);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        // only messages carrying the logged-in account are accepted
        private boolean checkCurrentAccount(String jgMsg) {
            // The match ignores case, so a message account "User@x" is accepted when the stored
            // account is "user@x". A message that cannot be converted (a null result) or that
            // carries an empty account is rejected.
            GlobalPrefs globalPrefs = GlobalPrefs.getPreferences(DorbevoApplication.mCtx);
            JPushMessageBaseExtras baseExtras = GsonHelper.convertJson(jgMsg, JPushMessageBaseExtras.class);
            return baseExtras != null && !TextUtils.isEmpty(baseExtras.getUser_account())
                    && baseExtras.getUser_account().equalsIgnoreCase(globalPrefs.account());
        }
    }

    private void registerDanaBroadCastReceiver() {
        if (mPushMsgBroadCastReceiver == null) {
            mPushMsgBroadCastReceiver = new PushMsgBroadCastReceiver();
            IntentFilter localIntentFilter = new IntentFilter("com.velravik.video.sdk.intent.ACTION_ALARM_MSG_2");
            localIntentFilter.addAction("com.velravik.video.sdk.intent.ACTION_SYS_MSG_2");
            LocalBroadcastManager.getInstance(this).registerReceiver(mPushMsgBroadCastReceiver, localIntentFilter);
        }
        if (mDanaPushReceiver == null) {
            mDanaPushReceiver = new DanaPushReceiver();
            IntentFilter localIntentFilter = new IntentFilter("com.velravik.video.sdk.intent.ACTION_ALARM_MSG");
            localIntentFilter.addAction("com.velravik.video.sdk.intent.ACTION_SYS_MSG");
            LocalBroadcastManager.getInstance(this).registerReceiver(mDanaPushReceiver, localIntentFilter);
        }
    }

    private void unRegisterDanaBroadCastReceiver() {
        if (mPushMsgBroadCastReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mPushMsgBroadCastReceiver);
            mPushMsgBroadCastReceiver = null;
        }
        if (mDanaPushReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mDanaPushReceiver);
            mDanaPushReceiver = null;
        }
    }

    /**
     * The share-data receiver listens for the update action. MonitorSysBroadcastReceiver sends
     * that action when the system time changes.
     */
    private void registerUpdateShareDataReceiver() {
        if (mUpdateShareDataReceiver == null) {
            mUpdateShareDataReceiver = new UpdateShareDataReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.dorbevo.update_gap_time");
            LocalBroadcastManager.getInstance(this).registerReceiver(mUpdateShareDataReceiver, intentFilter);
        }
    }

    public void unRegisterUpdateShareDataReceiver() {
        if (mUpdateShareDataReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mUpdateShareDataReceiver);
            mUpdateShareDataReceiver = null;
        }
    }

    /**
     * This receiver is registered on the service context, not on LocalBroadcastManager. The time,
     * date and time-zone actions are system broadcasts, and the local manager never delivers
     * those.
     */
    public void registerSysBroadcastReceiver() {
        DorbevoLog.e("-->> DorbevoService registerSysBroadcastReceiver");
        if (mMonitorSysBroadcastReceiver == null) {
            DorbevoLog.e("-->> DorbevoService registerSysBroadcastReceiver1");
            mMonitorSysBroadcastReceiver = new MonitorSysBroadcastReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
            filter.addAction(Intent.ACTION_DATE_CHANGED);
            filter.addAction(Intent.ACTION_TIME_CHANGED);
            registerReceiver(mMonitorSysBroadcastReceiver, filter);
        }
    }

    public void unRegisterSysBroadcastReceiver() {
        if (mMonitorSysBroadcastReceiver != null) {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered. The null check limits the call to a receiver registered by
            // registerSysBroadcastReceiver.
            unregisterReceiver(mMonitorSysBroadcastReceiver);
            mMonitorSysBroadcastReceiver = null;
        }
    }

    public class MonitorSysBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter already limits delivery to these three actions. This check also protects
            // against a null intent.
            if (intent != null && (Intent.ACTION_TIMEZONE_CHANGED.equals(intent.getAction())
                    || Intent.ACTION_DATE_CHANGED.equals(intent.getAction())
                    || Intent.ACTION_TIME_CHANGED.equals(intent.getAction()))) {
                // Relays the system change as the local action that UpdateShareDataReceiver is
                // filtered on ("com.dorbevo.update_gap_time"), so time-dependent share data is
                // refreshed.
                sendBroadcast("com.dorbevo.update_gap_time", null);
            }
        }
    }

    /**
     * Broadcasts are sent only within the process. The bundle is optional, and when it is null the
     * intent carries only the action.
     */
    private void sendBroadcast(String action, Bundle bundle) {
        Intent intent = new Intent();
        intent.setAction(action);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // getInstance returns one manager per process whichever context it is given. A broadcast
        // sent here therefore reaches the receivers that the register methods added through the
        // service context.
        LocalBroadcastManager.getInstance(DorbevoApplication.mCtx).sendBroadcast(intent);
    }
}
