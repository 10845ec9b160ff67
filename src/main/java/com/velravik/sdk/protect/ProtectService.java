/*
 * Runs a started service that wakes itself every 2 seconds through a repeating elapsed-realtime
 * alarm and tallies how long the app has been out of the foreground. onCreate registers the alarm
 * with a PendingIntent that delivers an Intent carrying a boolean flag extra. onStartCommand runs
 * the foreground check only when that flag is set, so a plain startService call does nothing
 * beyond logging. backgroundTime grows by the interval on each background tick and drops to zero
 * on a foreground tick, and onDestroy cancels the alarm.
 */
package com.velravik.sdk.protect;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.PowerManager;
import android.os.SystemClock;
import android.support.annotation.Nullable;

import com.velravik.sdk.utils.AppUtil;
import com.velravik.sdk.utils.LogUtil;

/**
 * 保活服务;
 * <p/>
 * 思路:
 * <p/>
 * 1.启动一个常驻service,轮询判断app前台后台状态;
 * <p/>
 * 2.累计app处于后台的时间,超过限度时记录日志;
 */
public class ProtectService extends Service {

    private static final String TAG = ProtectService.class.getSimpleName();

    /**
     * Used as the boolean extra key that marks an Intent as an alarm tick rather than a plain
     * start.
     */
    private static final String ACTION_PROTECT_CHECK = "action_push_check";

    /**
     * Alarm period in milliseconds, and also the amount added to backgroundTime per background
     * tick, so that total is in milliseconds.
     */
    private static final long INTERVAL = 2000;

    private PendingIntent pendingIntent;
    private AlarmManager alarmManager;
    private PowerManager.WakeLock wakeLock;

    private long backgroundTime;//记录应用于后台的时间;

    public static void startService(Context context) {
        Intent intent = new Intent(context, ProtectService.class);
        context.startService(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        startProtectCheckAlarm();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            LogUtil.d(TAG, "onStartCommand intent");
        }
        //如果有截获闹钟
        if (intent != null && intent.getBooleanExtra(ACTION_PROTECT_CHECK, false)) {
            checkAppBackgroundStatus();
        }
        // START_STICKY_COMPATIBILITY asks the system to recreate the service after it is killed,
        // without a guarantee that onStartCommand runs again; a recreated instance runs onCreate,
        // which re-arms the alarm.
        return Service.START_STICKY_COMPATIBILITY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopProtectCheckAlarm();
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * 开启检测,定时器
     */
    private void startProtectCheckAlarm() {
        Intent intent = new Intent(this, ProtectService.class);
        intent.putExtra(ACTION_PROTECT_CHECK, true);//当前是定时调用服务
        // Extras are not part of PendingIntent matching, so this matches any PendingIntent left by
        // an earlier instance, and the cancel below clears that alarm before the new repeating one
        // is set.
        pendingIntent = PendingIntent.getService(this, 0, intent, 0);
        alarmManager = ((AlarmManager) getSystemService(ALARM_SERVICE));
        alarmManager.cancel(pendingIntent);
        // The first tick fires 2000 ms from now, then every 2000 ms, and the WAKEUP type wakes a
        // sleeping device.
        alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + INTERVAL, INTERVAL, pendingIntent);
    }

    /**
     * 关闭检测,定时器
     */
    private void stopProtectCheckAlarm() {
        // Both fields are null after an earlier stop, so a second call does nothing.
        if (alarmManager != null && pendingIntent != null) {
            alarmManager.cancel(pendingIntent);
            alarmManager = null;
            pendingIntent = null;
        }
    }

    private void acquireWakeLock() {
        if (null == wakeLock) {
            PowerManager pm = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
            this.wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, this.getClass()
                    .getName());
            this.wakeLock.acquire();
        }
    }

    private void releaseWakeLock() {
        if (null != wakeLock && wakeLock.isHeld()) {
            wakeLock.release();
            wakeLock = null;
        }
    }

    /**
     * 检测app是否在后台,累计在后台的时间
     */
    private void checkAppBackgroundStatus() {
        // Runs once per alarm tick: three background ticks give 2000, 4000 and 6000, and one
        // foreground tick resets the total to 0.
        if (!AppUtil.isAppRuningInForeground(ProtectService.this)) {
            backgroundTime += INTERVAL;
            LogUtil.d(TAG, "in background time = " + backgroundTime);
            // The total is in milliseconds and the limit is 20, so the first background tick
            // (2000) already passes and the message is logged on every background tick.
            if (backgroundTime > 20) {
                LogUtil.d(TAG, "close all background");
            }
        } else {//如果处于前台,记录时间设为零,方便下次计算
            backgroundTime = 0;
            LogUtil.d(TAG, "in Foreground");
        }
    }
}
