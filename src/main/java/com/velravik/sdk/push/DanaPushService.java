/*
 * Android service that owns the push session. It registers itself as DanaPush's PushListener and
 * as a DnsManager callback, and on each start command it starts or repairs the native client. A
 * repeating alarm aimed at itself re-runs that check every 20 minutes. Incoming native messages
 * become PushMsg, system-message or raw-string payloads, sent as local broadcasts under
 * DanaPushManager's action constants. A DNS result with a video policy triggers another check, and
 * onDestroy cancels the alarm, stops the client and detaches both listeners.
 */
package com.velravik.sdk.push;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.PowerManager;
import android.os.SystemClock;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.database.xutils.exception.DbException;
import com.velravik.sdk.database.xutils.sqlite.Selector;
import com.velravik.sdk.database.xutils.util.DbUtils;
import com.velravik.sdk.dns.host.DnsManager;
import com.velravik.sdk.platform.constant.v3.message.AlarmLevel;
import com.velravik.sdk.platform.constant.v3.message.PushMsgType;
import com.velravik.sdk.platform.constant.v3.message.ShareActionType;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.sdk.platform.message.system.SdkBaseSysMsg;
import com.velravik.sdk.platform.message.system.SdkPaySysMsg;
import com.velravik.sdk.platform.message.system.SdkShareSysMsg;
import com.velravik.sdk.platform.message.system.SdkSysMsgHandleStatus;
import com.velravik.sdk.platform.message.system.SdkSysMsgType;
import com.velravik.sdk.platform.request.push.ReportPushReceivedRequest;
import com.velravik.sdk.platform.result.push.ReportPushReceivedResult;
import com.velravik.sdk.platform.service.PushStatusService;
import com.velravik.sdk.push.listener.PushListener;
import com.velravik.sdk.push.permission.DanaPermission;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.video.jni.DanaPush;

import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

/**
 * 对PushManager加以综合管控的推送服务，为最终的接入层
 */
public class DanaPushService extends Service implements PushListener, DnsManager.DnsResultCallback {

    private DanaPushManager mDanaPushManager;
    private DanaPermission mDanaPermission;

    //当前重试次数
    private static volatile int RETRY_START_TIMES = 0;
    //最大重试次数
    private final int MAX_START_TIMES = 5;

    public static final String ACTION_PUSH_CHECK = "com.velravik.video.sdk.intent.ACTION_PUSH_CHECK";

    /**
     * 20 * 60 * 1000 = 1,200,000 ms, i.e. 20 minutes between alarm-driven start commands.
     */
    private static final long INTERVAL = 20 * 60 * 1000;//定时检测时间间隔

    private PendingIntent pendingIntent;
    private AlarmManager alarmManager;
    private PowerManager.WakeLock wakeLock;
    /**
     * volatile so the flag set in onDestroy is visible to onResult on whatever thread delivers it.
     */
    private volatile boolean mDestroyed = false;


    public static void startService(Context context) {
        Intent intent = new Intent(context, DanaPushService.class);
        context.startService(intent);
    }

    public static void stopService(Context context) {
        Intent intent = new Intent(context, DanaPushService.class);
        context.stopService(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs again in onStartCommand, and the null check inside makes the repeat do nothing.
        preparePushManager();
        startCheckPushStateAlarm();
        LogUtil.d("DanaPushService", "onCreate");
    }

    /**
     * 初始化PushManager
     */
    private void preparePushManager() {
        //prepare push
        if (mDanaPushManager == null) {
            // Only the first call wires the listener and the DNS callback, so each is registered
            // once per instance and undone in onDestroy.
            mDanaPushManager = DanaPushManager.getInstance();
            mDanaPushManager.setPushListener(this);
            DnsManager.getInstance().addDnsResultCallback(this);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        preparePushManager();
        // Every start command, including each alarm firing, runs the health check.
        startPushService();
        Log.e("DanaPushService", "onStartCommand，START_STICKY_COMPATIBILITY flags");
        return Service.START_STICKY_COMPATIBILITY;
    }

    //重启PushManager,容忍一点耗时来启动推送
    private void dirtyWakeupPushService() {
        // A partial wake lock keeps the CPU running while start() makes its native calls
        // synchronously between acquire and release.
        acquireWakeLock();
        mDanaPushManager.start();
        releaseWakeLock();
    }

    //启动推送
    private void startPushService() {
        startForeground(0, null);
        // If the client is running and checkStatus says it is usable, nothing happens. If it is
        // running but unusable, it is stopped and restarted 2000 ms later on a Timer thread. If it
        // is not running, it is started at once on the calling thread.
        if (mDanaPushManager.isPushServiceStarted()) {
            boolean pushServiceUseable = mDanaPushManager.checkStatus();
            if (!pushServiceUseable) {//不可用，重启，延迟两秒后
                mDanaPushManager.stop();
                Timer dirtyWakeupTimer = new Timer();
                dirtyWakeupTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        dirtyWakeupPushService();
                    }
                }, 2000);
            }
        } else {
            dirtyWakeupPushService();
        }
    }

    //上报已收到的推送,cache
    public void reportPushReceived(final List<ReportPushReceivedRequest.PushMsgTAG> pushMsgTAGs, final DbUtils db) {
        LogUtil.d("dog", "reportPushReceived...");
        // Reports only the first tag. On success that tag is removed and its cached row's counter
        // is raised, so repeated calls such as those from ReportCacheTask walk the list one item
        // per call. An empty list fails at get(0), so callers check the size first.
        PushStatusService.getInstance()
                .reportPushReceived(3, pushMsgTAGs.get(0))
                .subscribe(new Subscriber<ReportPushReceivedResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error the list is left unchanged, so the same tag is sent again on
                        // the next call.
                        LogUtil.d("dog", e.getMessage());
                    }

                    @Override
                    public void onNext(ReportPushReceivedResult reportPushReceivedResult) {
                        LogUtil.d("dog", "reportPushReceived success");
                        // Removing from the caller's list is what shrinks it until ReportCacheTask
                        // finds it empty.
                        ReportPushReceivedRequest.PushMsgTAG reported = pushMsgTAGs.remove(0);
                        try {
                            // Finds the cached row by message id and platform, and a missing row
                            // is skipped.
                            ReportPushReceivedRequest.PushMsgTAG cached = db.findFirst(Selector.from(ReportPushReceivedRequest.PushMsgTAG.class)
                                    .where("msg_id", "=", reported.getMsg_id())
                                    .and("received_platform", "=", reported.getReceived_platform()));
                            if (cached != null) {
                                // Counts successful reports for this row, e.g. 0 becomes 1.
                                cached.setReported(cached.getReported() + 1);
                                db.update(cached);
                            }
                        } catch (DbException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 开启检测,定时器
     */
    private void startCheckPushStateAlarm() {
        Intent intent = new Intent(this, DanaPushService.class);
        // No extra is attached, so every firing reaches onStartCommand as a normal start and runs
        // startPushService.
        pendingIntent = PendingIntent.getService(this, 0, intent, 0);
        alarmManager = ((AlarmManager) getSystemService(ALARM_SERVICE));
        // Cancelling a matching PendingIntent first keeps a recreated service from stacking a
        // second repeating alarm.
        alarmManager.cancel(pendingIntent);
        alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + INTERVAL, INTERVAL, pendingIntent);
    }

    /**
     * 关闭检测,定时器
     */
    private void stopCheckPushStateAlarm() {
        if (alarmManager != null && pendingIntent != null) {
            alarmManager.cancel(pendingIntent);
            alarmManager = null;
            pendingIntent = null;
        }
    }

    /**
     * synchronized because dirtyWakeupPushService runs both on the caller's thread and on the
     * Timer thread. While a lock is held, another acquire does nothing.
     */
    private synchronized void acquireWakeLock() {
        if (null == wakeLock) {
            PowerManager pm = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
            this.wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, this.getClass()
                    .getName());
            this.wakeLock.acquire();
        }
    }

    private synchronized void releaseWakeLock() {
        if (null != wakeLock && wakeLock.isHeld()) {
            wakeLock.release();
            wakeLock = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The alarm is cancelled first, and mDestroyed is set before the client stops, so DNS
        // results that arrive during teardown are ignored.
        stopCheckPushStateAlarm();
        mDestroyed = true;
        DanaPushManager.getInstance().stop();
        DnsManager.getInstance().removeDnsResultCallback(this);
        if (mDanaPushManager != null) {
            mDanaPushManager.setPushListener(null);
        }
        LogUtil.d("DanaPushService", "onDestroy");
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Hands the native status back unchanged.
     */
    @Override
    public boolean onCheckStatus(boolean status) {
        return status;
    }

    @Override
    public void onStart() {
        LogUtil.d("PushManager", "onStart success");
        // A successful start clears the shared retry counter.
        RETRY_START_TIMES = 0;
    }

    @Override
    public void onStartFailure() {
        LogUtil.d("PushManager", "onStartFailure");
        // Retries while the counter is below 5, waiting 1 s on the calling thread before each new
        // startPushService. The counter is static, so it is shared by every instance, and only
        // onStart or onStop reset it. Example: after five failed retries the counter is 5 and
        // further failures are only logged.
        if (RETRY_START_TIMES < MAX_START_TIMES) {
            SystemClock.sleep(1000);
            startPushService();
            RETRY_START_TIMES++;
        }
    }

    @Override
    public void onStop() {
        LogUtil.d("PushManager", "onStop");
        RETRY_START_TIMES = 0;
    }

    @Override
    public void onReceive(final DanaPush.PushMsgInfo pushMsgInfo) {
        LogUtil.d("dog", "velravik onReceive  msg_type" + pushMsgInfo.msgType);
        // Type 2 carries a JSON payload and every type other than 2 or 3 is a device alarm turned
        // into a PushMsg; neither branch handles type 3, so it produces no broadcast.
        if (pushMsgInfo.msgType != 2
                && pushMsgInfo.msgType != 3) {
            Log.e("PushMessage", "deviceId:" + pushMsgInfo.danaMsgBody.deviceId + ",pushId:" + pushMsgInfo.danaMsgBody.pushId + ",msgId:" + pushMsgInfo.msgId);
            PushMsg pushMsg = new PushMsg();
            pushMsg.setPushId(pushMsgInfo.danaMsgBody.pushId);
            pushMsg.setMsgId(pushMsgInfo.msgId);
            pushMsg.setDeviceId(pushMsgInfo.danaMsgBody.deviceId);
            pushMsg.setAttPath(pushMsgInfo.danaMsgBody.attPath);
            pushMsg.setAttType(pushMsgInfo.danaMsgBody.attType);
            // Raw numeric level and type are mapped to enums through the AlarmLevel and
            // PushMsgType lookups.
            pushMsg.setAlarmLevel(AlarmLevel.getAlarmLevel(pushMsgInfo.danaMsgBody.alarmLevel));
            pushMsg.setChannel(pushMsgInfo.danaMsgBody.channel);
            pushMsg.setCreateTime(pushMsgInfo.danaMsgBody.occurrenceTime);
            pushMsg.setRecordStartTime(pushMsgInfo.danaMsgBody.startTime);
            pushMsg.setMsgBody(pushMsgInfo.danaMsgBody.body);
            pushMsg.setMsgType(PushMsgType.getMsgType(pushMsgInfo.danaMsgBody.type));
            pushMsg.setAlarmDeviceId(pushMsgInfo.danaMsgBody.alarmRawDeviceId);
            handleReceivedPushMsg(pushMsg);
        } else if (pushMsgInfo.msgType == 2) {
            LogUtil.d("PushManager", "velravikService msgType = " + pushMsgInfo.msgType);
            // Decodes the bytes with the platform default charset.
            String content = new String(pushMsgInfo.otherMsgBody.bytes);
            try {
                JSONObject rootObj = new JSONObject(content);
                // A missing "msg_type" gives -1 and the whole text goes out as a transparent
                // message. Value 1 is a share notice and 2 to 5 are payment notices, while any
                // other value, e.g. 6, sends nothing.
                int service_id = rootObj.optInt("msg_type", -1);
                LogUtil.d("PushManager", "msgType msgType = " + service_id);
                if (service_id == -1) {
                    handleTransparentMsg(content);
                }
                //分享系统推送
                else if (service_id == 1) {
                    SdkShareSysMsg msg = new SdkShareSysMsg();
                    // getJSONObject, getString and getInt throw JSONException when a key is
                    // missing, and the catch below then forwards the raw text.
                    JSONObject objBody = rootObj.getJSONObject("msg_body");
                    msg.msgId = rootObj.getString("msg_id");
                    msg.createTime = rootObj.getLong("create_time");
                    msg.msgType = SdkSysMsgType.type(service_id);
                    msg.status = SdkSysMsgHandleStatus.UNHANDLED;
                    msg.deviceId = objBody.getString("device_id");
                    msg.deviceName = objBody.getString("device_name");
                    msg.senderId = objBody.getString("sender_id");
                    msg.senderName = objBody.getString("sender_name");
                    msg.receiverName = objBody.getString("receiver_name");
                    msg.shareType = ShareActionType.type(objBody.getInt("action"));
                    handleReceivedSysMsg(msg);
                }
                //支付系统推送
                else if (service_id == 2
                        || service_id == 3
                        || service_id == 4
                        || service_id == 5) {
                    SdkPaySysMsg msg = new SdkPaySysMsg();
                    JSONObject objBody = rootObj.getJSONObject("msg_body");
                    msg.msgId = rootObj.getString("msg_id");
                    msg.createTime = rootObj.getLong("create_time");
                    msg.msgType = SdkSysMsgType.type(service_id);
                    msg.serviceName = objBody.getString("plan_name");
                    if (service_id == 2) {
                        msg.deviceName = objBody.getString("device_name");
                        msg.payDay = objBody.getString("pay_day");
                        msg.trailTimeSize = objBody.getInt("trial_duration");
                        // The trial unit is read only when the trial duration is above 0.
                        if (msg.trailTimeSize > 0) {
                            msg.trailTimeUnit = objBody.getString("trial_duration_unit");
                        }
                    }
                    // Types 3 and 4 add a device name, and type 5 adds card number and money
                    // instead.
                    if (service_id == 3
                            || service_id == 4) {
                        msg.deviceName = objBody.getString("device_name");
                    }
                    if (service_id == 5) {
                        msg.cardNumber = objBody.getString("card_number");
                        msg.money = objBody.getString("money");
                    }
                    handleReceivedSysMsg(msg);
                }
            } catch (JSONException e) {
                Log.d("PushManager", "JSONException : " + e.getMessage());
                // Any parse failure, whether non-JSON text or a missing required key, still
                // reaches listeners as a transparent message.
                handleTransparentMsg(content);
                e.printStackTrace();
            }
        }
    }

    public void handleReceivedPushMsg(PushMsg pushMsg) {
        // Sent through LocalBroadcastManager with the SDK builder's context, so only receivers
        // registered in this process for this action get it.
        Intent intent = new Intent(DanaPushManager.ACTION_ALARM_MSG);
        intent.putExtra(DanaPushManager.EXTRA_MSG, pushMsg);
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        LocalBroadcastManager.getInstance(Velravik.get().getBuilder().getContext()).sendBroadcast(intent);
    }


    //处理接收到的系统通知
    public void handleReceivedSysMsg(SdkBaseSysMsg message) {
        Intent intent = new Intent(DanaPushManager.ACTION_SYS_MSG);
        intent.putExtra(DanaPushManager.EXTRA_MSG, message);
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        LocalBroadcastManager.getInstance(Velravik.get().getBuilder().getContext()).sendBroadcast(intent);
    }

    public void handleTransparentMsg(String content) {
        Intent intent = new Intent(DanaPushManager.ACTION_TRANSPARENT_MSG);
        intent.putExtra(DanaPushManager.EXTRA_MSG, content);
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        LocalBroadcastManager.getInstance(Velravik.get().getBuilder().getContext()).sendBroadcast(intent);
    }

    @Override
    public void onOtherLogin() {
        // stopSelf leads to onDestroy, which stops the native client and removes the listeners.
        stopSelf();
    }

    @Override
    public void onResult(Map<String, String> result) {
        // Results after destruction are dropped. Only a result with a video-policy entry triggers
        // a check, and DanaPushManager.start decides by comparison whether a restart is needed.
        if (result != null && !mDestroyed) {
            String videoPolicy = result.get("video-policy.ictun.com");
            if (videoPolicy != null) {
                startPushService();
            }
        }
    }

    /**
     * On each start it puts the stored keep-alive service in the foreground and passes itself as
     * stopService, so it takes the same notification id 1 and stops itself; with no keep-alive
     * service stored, setForeground does nothing.
     */
    public static class InnerService extends Service {
        @Override
        public int onStartCommand(Intent intent, int flags, int startId) {
            DanaPushManager.getInstance().setForeground(DanaPushManager.getInstance().getKeepAliveService(), InnerService.this);
            return super.onStartCommand(intent, flags, startId);
        }

        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }
    }
}
