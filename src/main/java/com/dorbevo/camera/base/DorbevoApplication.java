/*
 * Sets up the camera app's process-wide services when the process starts and tears them down on
 * terminate. onCreate runs a fixed chain: it configures the push SDK, registers the receivers for
 * in-process push and share-data broadcasts and for system time changes, and creates the push
 * notification channel. It then initialises display metrics, the service manager, the database, a
 * network watcher, logging and the native SDK, and logs device and network details after a short
 * delay. Time, date or timezone changes from the system are re-sent as a local broadcast so that
 * UpdateShareDataReceiver hears them.
 */
package com.dorbevo.camera.base;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.multidex.MultiDex;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.cantalou.dexoptfix.DexOptFix;
import com.velravik.push.receiver.DanaPushReceiver;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.SdkBuilder;
import com.velravik.sdk.platform.constant.base.ApiType;
import com.velravik.sdk.utils.MetaDataUtil;
import com.dorbevo.camera.receiver.PushMsgBroadCastReceiver;
import com.dorbevo.camera.smart.db.base.core.DbManager;
import com.dorbevo.camera.smart.device.helper.NetworkWatcher;
import com.dorbevo.camera.smart.receiver.UpdateShareDataReceiver;
import com.dorbevo.camera.util.Util;
import com.dorbevo.common.utils.graphics.DisplayUtil;
import com.dorbevo.common.utils.log.DorbevoHttpLog;
import com.dorbevo.common.utils.log.DorbevoLog;
import com.dorbevo.common.utils.log.WatchDog;
import com.dorbevo.network.base.core.DorbevoServiceManager;
import com.dorbevo.sdk.DorbevoNativeSDK;
import com.dorbevo.sdk.device.DeviceCmdService;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class DorbevoApplication extends BaseApplication {
    /**
     * Set first thing in onCreate, so get() returns null for any caller that runs before the
     * application object is created.
     */
    private static DorbevoApplication INSTANCE;

    private String username;

    /**
     * Starts as true but onCreate sets it to false before any of the init calls read it.
     */
    public static boolean DEBUG_MODE = true;
    public static boolean LOG_MODE;

    private static final String NEW_LINE = "\n";

    public static final String PUSH_CHANNEL_ID = "PUSH_NOTIFY_ID";
    public static final String PUSH_CHANNEL_NAME = "PUSH_NOTIFY_NAME";

    private PushMsgBroadCastReceiver mPushMsgBroadCastReceiver;
    private DanaPushReceiver mDanaPushReceiver;
    private MonitorSysBroadcastReceiver mMonitorSysBroadcastReceiver;

    UpdateShareDataReceiver mUpdateShareDataReceiver = null;
    public static int liveFlag = -1;

    @Override
    public void onCreate() {
        super.onCreate();

        // INSTANCE is assigned before the init calls so that code they trigger can reach the
        // application through get().
        INSTANCE = this;
        DEBUG_MODE = false;
        // The push SDK is configured before the push receivers are registered on the next line.
        initSdk(DEBUG_MODE);
        initBroadCastReceiver();
        initPushChannel();
        DisplayUtil.initDisplayOpinion(mCtx);
        initDorbevoSmart();
        initDb();
        initNetworkWatcher();
        DorbevoHttpLog.init(DEBUG_MODE);
        DorbevoLog.init(DEBUG_MODE);
        DorbevoNativeSDK.getInstance().init();
        if (DEBUG_MODE && LOG_MODE) {
            WatchDog.startWatchDog(getApplicationContext());
        }

        // Logging is put off by 1000 through Util.delayTask, so it runs after the synchronous init
        // above has finished.
        Util.delayTask(1000, new Util.OnDelayTaskFinishListener() {
            @Override
            public void onFinish() {
                logDeviceInfo();
                logNetworkInfo();
            }
        });
    }

    private void logDeviceInfo() {
        StringBuilder builder = new StringBuilder();
        builder.append("App Version: " + Util.getApVersion());
        builder.append(NEW_LINE);
        builder.append("App Version Code: " + Util.getApVersionCode());
        builder.append(NEW_LINE);
        builder.append("Phone Model: " + Util.getDeviceModel());
        builder.append(NEW_LINE);
        builder.append("Phone Brand: " + Util.getDeviceBrand());
        builder.append(NEW_LINE);
        builder.append("Phone Version: " + Util.getSystemVersion());
        builder.append(NEW_LINE);
        // The screen size comes from the DisplayUtil statics that initDisplayOpinion fills in
        // during onCreate.
        builder.append("Phone Screen: [" + DisplayUtil.SCREEN_WIDTH_PX + " , " + DisplayUtil.SCREEN_HIGHT_PX + "]");
        DorbevoLog.e(builder.toString());
    }

    private void logNetworkInfo() {
        ConnectivityManager connectivityManager = (ConnectivityManager) mCtx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // With no network, or one that is not available, nothing is logged at all.
        if (null == activeNetworkInfo || !activeNetworkInfo.isAvailable()) {
            return;
        }
        switch (activeNetworkInfo.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                DorbevoLog.e("use wifi network");
                break;
            // Only TYPE_MOBILE_DUN matches here. A plain TYPE_MOBILE connection goes to default
            // and is logged with its numeric type, e.g. "use unknown network 0".
            case ConnectivityManager.TYPE_MOBILE_DUN:
                DorbevoLog.e("use data network");
                break;
            default:
                DorbevoLog.e("use unknown network " + activeNetworkInfo.getType());
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        NetworkWatcher.stopNetworkWatcher(mCtx);
        DorbevoNativeSDK.getInstance().uninit();
        unInitBroadCastReceiver();
        if (DEBUG_MODE && LOG_MODE) {
            WatchDog.stopWatchDog(getApplicationContext());
        }
    }

    private void initPushChannel() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Notification channels exist only from API 26. On older releases this method does
        // nothing, and notifications use no channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel pushChannel = new NotificationChannel(PUSH_CHANNEL_ID, PUSH_CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
            if (null != notificationManager) {
                notificationManager.createNotificationChannel(pushChannel);
            }
        }
    }
    
    private void initSdk(boolean isDebug) {
        SdkBuilder builder = SdkBuilder.build(this);
        // Enterprise code, client id and API type are all read through MetaDataUtil, and the API
        // type string is mapped to an ApiType value before the SDK is installed.
        builder.enterpriseCode(MetaDataUtil.getCoreCode(this));
        builder.clientId(MetaDataUtil.getClientId(this));
        builder.apiType(ApiType.getApiType(MetaDataUtil.getApiType(this)));
        builder.reportLog(isDebug);
        Velravik.get().install(builder);
    }

    private void initDorbevoSmart() {
        DorbevoServiceManager.getInstance().init(mCtx);
    }

    private void initDb() {
        DbManager.getInstance().init(mCtx);
    }

    private void initNetworkWatcher() {
        NetworkWatcher.startNetworkWatcher(mCtx);
        // On every connectivity change the device command service is told to switch networks, so
        // device sessions follow the new connection.
        NetworkWatcher.registerNetworkWatcher(new NetworkWatcher.OnNetworkChangedListener() {
            @Override
            public void onChanged() {
                DorbevoLog.e("---===>>>>network changed");
                DeviceCmdService.getInstance().switchNetwork();
            }
        });
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Below API 21 DexOptFix runs before MultiDex. Any exception it throws is printed and
        // startup goes on.
        if (Build.VERSION.SDK_INT < 21) {
            try {
                DexOptFix.fix(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Runs after super.attachBaseContext because it needs the base context, and before
        // onCreate so that classes in secondary dex files can be loaded.
        MultiDex.install(this);
    }

    public static DorbevoApplication get() {
        return INSTANCE;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }

    /**
     * 初始化广播
     */
    private void initBroadCastReceiver() {
        // 初始化消息广播
        if (null == mPushMsgBroadCastReceiver) {
            // Registered through LocalBroadcastManager, so it hears only broadcasts sent inside
            // this process. The "_2" actions are kept apart from the plain ones that
            // DanaPushReceiver handles.
            mPushMsgBroadCastReceiver = new PushMsgBroadCastReceiver();
            IntentFilter alarm = new IntentFilter("com.velravik.video.sdk.intent.ACTION_ALARM_MSG_2");
            alarm.addAction("com.velravik.video.sdk.intent.ACTION_SYS_MSG_2");
            // a tapped Xiaomi or Huawei notification
            alarm.addAction("com.velravik.video.sdk.intent.ACTION_INTO_ALARM_MSG_2");
            alarm.addAction("com.velravik.video.sdk.intent.ACTION_INTO_SYS_MSG_2");
            LocalBroadcastManager.getInstance(this).registerReceiver(mPushMsgBroadCastReceiver, alarm);
        }

        // Each null check makes a repeat call leave the existing receiver in place instead of
        // registering a second one.
        if (null == mDanaPushReceiver) {
            mDanaPushReceiver = new DanaPushReceiver();
            IntentFilter alarm = new IntentFilter("com.velravik.video.sdk.intent.ACTION_ALARM_MSG");
            alarm.addAction("com.velravik.video.sdk.intent.ACTION_SYS_MSG");
            LocalBroadcastManager.getInstance(this).registerReceiver(mDanaPushReceiver, alarm);
        }

        registerUpdateShareDataReceiver();
        registerSysBroadcastReceiver();
    }

    private void unInitBroadCastReceiver() {
        // 注销消息广播
        if (null != mPushMsgBroadCastReceiver) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mPushMsgBroadCastReceiver);
        }
        // The field is cleared so that a later initBroadCastReceiver creates and registers a new
        // receiver.
        mPushMsgBroadCastReceiver = null;

        if (null != mDanaPushReceiver) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mDanaPushReceiver);
        }
        mDanaPushReceiver = null;

        unRegisterUpdateShareDataReceiver();
        unRegisterSysBroadcastReceiver();
    }

    /**
     * Reads the process name from the kernel's cmdline file, whose arguments are separated by NUL
     * bytes. trim() strips any trailing NUL, since it removes every char at or below a space. On
     * any failure the error is printed and null is returned, and the reader is closed in every
     * case.
     */
    private static String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Glide.get(this).clearMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Level 20 is ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN, where Glide's whole memory cache
        // is dropped. Every other level goes to Glide to trim in proportion.
        if (level == 20) {
            Glide.get(this).clearMemory();
        } else {
            Glide.get(this).trimMemory(level);
        }
    }

    private void registerUpdateShareDataReceiver() {
        if (mUpdateShareDataReceiver == null) {
            mUpdateShareDataReceiver = new UpdateShareDataReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.dorbevo.update_gap_time");
            LocalBroadcastManager.getInstance(this).registerReceiver(mUpdateShareDataReceiver, filter);
        }
    }

    /**
     * Clears the field after unregistering, so a second call does nothing and
     * registerUpdateShareDataReceiver can register again.
     */
    public void unRegisterUpdateShareDataReceiver() {
        if (mUpdateShareDataReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mUpdateShareDataReceiver);
            mUpdateShareDataReceiver = null;
        }
    }

    public void registerSysBroadcastReceiver() {
        DorbevoLog.e("-->> DorbevoService registerSysBroadcastReceiver");
        if (null == mMonitorSysBroadcastReceiver) {
            DorbevoLog.e("-->> DorbevoService registerSysBroadcastReceiver1");
            mMonitorSysBroadcastReceiver = new MonitorSysBroadcastReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
            filter.addAction(Intent.ACTION_DATE_CHANGED);
            filter.addAction(Intent.ACTION_TIME_CHANGED);
            // Uses the context's global registerReceiver, not LocalBroadcastManager, because time,
            // date and timezone changes are sent by the system from outside the process.
            registerReceiver(mMonitorSysBroadcastReceiver, filter);
        }
    }

    public void unRegisterSysBroadcastReceiver() {
        if (mMonitorSysBroadcastReceiver != null) {
            unregisterReceiver(mMonitorSysBroadcastReceiver);
            mMonitorSysBroadcastReceiver = null;
        }
    }

    /**
     * Sends only to receivers in this process through LocalBroadcastManager. The bundle is
     * optional, and with null the intent carries the action alone.
     */
    private void sendBroadcast( String action, Bundle bundle) {
        Intent intent = new Intent();
        intent.setAction(action);
        if (null != bundle) {
            intent.putExtras(bundle);
        }
        LocalBroadcastManager.getInstance(mCtx).sendBroadcast(intent);
    }

    /**
     * An inner, non-static class, so onReceive can call the outer application's private
     * sendBroadcast.
     */
    public class MonitorSysBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(final Context context, Intent intent) {
            // Checks the action again even though the filter limits it, so a null intent or any
            // other action is ignored.
            if (null != intent && (Intent.ACTION_TIMEZONE_CHANGED.equals(intent.getAction())
                    || Intent.ACTION_DATE_CHANGED.equals(intent.getAction()) || Intent.ACTION_TIME_CHANGED.equals(intent.getAction()))) {
                // System time changes arrive as global broadcasts and are passed on as the local
                // "com.dorbevo.update_gap_time" action, which is the one UpdateShareDataReceiver is
                // registered for.
                sendBroadcast("com.dorbevo.update_gap_time", null);
            }
        }
    }
}
