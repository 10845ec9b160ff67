/*
 * Static Java face of a native push long-connection library. registerTerminal passes application
 * identity to native code. start and stop run nativeStart and nativeStop on AsyncTask's background
 * executor and report the outcome to the single static PushListener, and nativeReceiveMsg hands
 * incoming messages to that listener. PUSH_SERVICE_STARTED records whether nativeStart succeeded
 * and gates both stop and checkStatus. A separate heartbeat chain, begun by applyHeartBeatPeriod,
 * keeps updating the native heartbeat interval by cycling through HEART_BEAT_PERIODS.
 */
package com.velravik.video.jni;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.velravik.sdk.push.listener.PushListener;
import com.velravik.sdk.utils.ContextUtil;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.sdk.utils.PhoneUtil;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public final class DanaPush {
    static {
        System.loadLibrary("VelravikPush");
    }

    public static final String VELRAVIK = "Acme";
    public static final String UNIQUE_ID = "UniqueID";

    private static final int PUSH_CODE_SUCCESS = 0;
    private static final int PUSH_AUTH_ERR = 1;
    private static final int PUSH_MEM_ERR = 2;
    private static final int PUSH_LOGIN_LIMIT = 1252;
    private static final int PUSH_RECONN_NOTICE = 3;

    private static final String TAG = DanaPush.class.getSimpleName();

    private static volatile Timer heartBeatTimer;
    private static PushListener mPushListener;


    /**
     * These serve both as Timer delays in milliseconds and as values for nativeSetHbInterval. They
     * are indexed by count % 3, so the sequence repeats 220000, 15000, 15000.
     */
    private static volatile long[] HEART_BEAT_PERIODS = {220000, 15000, 15000};
    /**
     * start() sets this before the native service starts; later heartbeat tasks replace it with
     * values from HEART_BEAT_PERIODS.
     */
    private static volatile long DEFAULT_HEART_BEAT_PERIOD = 250000;

    private static volatile boolean PUSH_SERVICE_STARTED = false;

    public static PushListener getPushListener() {
        return mPushListener;
    }

    public static boolean isPushServiceStarted() {
        return PUSH_SERVICE_STARTED;
    }

    /**
     * Returns the flag it just stored, so start() can use the call as its success test.
     */
    public static synchronized boolean setPushServiceStarted(boolean flag) {
        LogUtil.d("PushManager", "setPushServiceStarted flag = " + flag);
        PUSH_SERVICE_STARTED = flag;
        return PUSH_SERVICE_STARTED;
    }

    public static synchronized void setPushListener(PushListener pushListener) {
        DanaPush.mPushListener = pushListener;
    }

            /**
             * Starts the heartbeat chain only once, because heartBeatTimer holds just the first
             * task and is never reset, so later calls do nothing. With count at 0, the first task
             * runs after 220000 ms.
             */
            public static synchronized void applyHeartBeatPeriod

    () {
        if (heartBeatTimer == null) {
            heartBeatTimer = new Timer();
            heartBeatTimer.schedule(new HeartBeatTask(), (HEART_BEAT_PERIODS[count % 3]));
        }
    }

    /**
     * Shared step counter for the heartbeat chain; it only grows, and safeCount keeps it positive.
     */
    static volatile int count = 0;

    static class HeartBeatTask extends TimerTask {

                    public void run

            () {

                // Trace from count 0: this run sets the native interval to 220000, schedules the
                // next run 220000 ms later, and count becomes 1. The following runs use 15000,
                // then 15000, then 220000 again.
                long heartBeatPeriod = this.getHeartBeatPeriod();
                DanaPush.nativeSetHbInterval(heartBeatPeriod);
                // Each step schedules its successor on a new Timer rather than on heartBeatTimer,
                // so the chain goes on by itself.
                Timer timer = new Timer();
                timer.schedule(new HeartBeatTask(), heartBeatPeriod);
                count++;
                safeCount();
            }

            private long getHeartBeatPeriod

            () {
                return HEART_BEAT_PERIODS[count % 3];
            }

                    private void safeCount

            () {
                // Resets count before count++ can wrap to a negative int, where count % 3 would be
                // negative and index outside HEART_BEAT_PERIODS.
                if (count == Integer.MAX_VALUE) {
                    count = 1;
                }
            }
        }

    /**
     * Returns false when no Context is available, before any native call. Otherwise it returns
     * true only if nativeSetAppInfo returns PUSH_CODE_SUCCESS (0); the result of nativeSetSakSsk
     * is not checked.
     */
    public static synchronized boolean registerTerminal(int app_type, int api_type) {
        LogUtil.d("PushManager", "registerTerminal appType = " + app_type + ";apitType = " + api_type);
        Context context = ContextUtil.get().getContext();
        if (context == null) {
            return false;
        }
        nativeSetSakSsk("", "", 1);
        return nativeSetAppInfo(app_type, api_type, PhoneUtil.getAppDid()) == PUSH_CODE_SUCCESS ? true : false;
    }

    public native static int nativeSetSakSsk(String sak, String ssk, int security);

    private native static int nativeSetAppInfo(int app_type, int api_type, String uniqueId);


    public native static int nativeSetAccountInfo(String accountId, String token, int tokenType);

    public native static int nativeSetHbInterval(long heartBeatInterval);

    public native static int nativeSetVideoPolicy(String url);

    /**
     * 开启长连接服务的同时开始回调长连接的数据
     */
    public static synchronized void start() {

        // Set on the calling thread, before nativeStart runs in the background.
        nativeSetHbInterval(DEFAULT_HEART_BEAT_PERIOD);

        // AsyncTask.execute uses the serial executor, so a later stop() runs only after this start
        // task finishes. The method returns before nativeStart completes, and the outcome arrives
        // as onStart or onStartFailure.
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {

                boolean success = setPushServiceStarted(nativeStart() == PUSH_CODE_SUCCESS);

                if (success) {
                    LogUtil.d("PushPush", "nativeStart called!");
                    if (mPushListener != null) {
                        mPushListener.onStart();
                    }
                } else {
                    if (mPushListener != null) {
                        mPushListener.onStartFailure();
                    }
                }
            }
        });

    }

    public static synchronized void stop() {
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                // If start has not succeeded, or has not run yet, nativeStop and onStop are
                // skipped, but the flag is still cleared.
                if (isPushServiceStarted()) {
                    DanaPush.nativeStop();
                    if (mPushListener != null) {
                        mPushListener.onStop();
                    }
                }
                setPushServiceStarted(false);
            }
        });
    }

    /**
     * Synchronous. Returns false when the service is not marked started, and also when no listener
     * is set, in which case nativeCheckStatus is not called. Otherwise the native result is passed
     * to onCheckStatus and also returned.
     */
    public static synchronized boolean checkStatus() {
        boolean result = false;
        result = isPushServiceStarted();
        LogUtil.d("PushManager", "isPushServiceStarted ret = " + result);
        if (result) {
            result = false;
            if (mPushListener != null) {
                result = nativeCheckStatus() == PUSH_CODE_SUCCESS;
                mPushListener.onCheckStatus(result);
            }
            LogUtil.d("PushManager", "onCheckStatus ret = " + result);
            return result;
        } else {
            return false;
        }
    }

    private native static int nativeStart();

    private native static void nativeStop();

    private native static int nativeLogout();

    private native static int nativeCheckStatus();


    private native static int nativeSubMsg(int sub_action, List<SubInfo> sub_list);

    private native static List<SubInfo> nativeGetSubList();

    /**
     * On success (0) msg_info is forwarded to the listener, and on PUSH_LOGIN_LIMIT (1252) the
     * service is stopped through stop(); any other result is ignored. The lock on Object.class
     * delivers one message at a time.
     */
    private static void nativeReceiveMsg(int result, PushMsgInfo msg_info) {

        synchronized (Object.class) {
            if (result == PUSH_CODE_SUCCESS) {
                Log.d("PushReceive", "push onReceive==msg==" + msg_info.danaMsgBody);
                if (mPushListener != null) {
                    mPushListener.onReceive(msg_info);
                }
            } else if (result == PUSH_LOGIN_LIMIT) {
                stop();
            }
        }
    }

    public static class SubInfo {

        public String topic;         //主题
        public String cid;
        public String pid;
        // filed tag, 消息过滤
        public int msgType;
        public boolean hasCid;
        public boolean hasPid;
        public boolean hasMsgType;   //是否开启范围过滤, true:开启, false:关闭
        public boolean cleanSession; //是否仅本次会话生效, true:是, false:不是
        public int subAction;        //ACTION_XXX

        public static final int ACTION_SUB = 1;   //订阅
        public static final int ACTION_CANCEL_SUB = 2;//取消订阅

        public static final String TOPIC_ALERT = "alert";
    }


    public static class PushMsgInfo {

        public int authType;
        public String msgId;       //消息唯一身份
        public String topic;       //消息所属topic
        public String cid;         //频道id
        public String pid;         //人id
        public int msgType;
        public long createTime;    //消息创建时间
        public OtherMsgBody otherMsgBody;//存放其他系统下发的消息块
        public DanaMsgBody danaMsgBody;//存放业务推送的消息
    }

    public static class OtherMsgBody {
        public byte[] bytes;          //消息体数据
        public int size;              //消息体大小
    }


    public static class DanaMsgBody {

        public String pushId;             // 业务分配的推送id
        public String deviceId;           // 设备id号
        public int type;                  // 类型
        public int alarmLevel;            // 告警级别
        public long startTime;            // 告警开始时间
        public long occurrenceTime;       // 告警发生时间
        public long timeLen;              // 告警时长
        public int channel;               // 通道号
        public String title;              // 显示的标题
        public String body;               // 消息内容
        public String attType;            // 抓图类型
        public String attPath;            // 图片Url
        public String alarmRawDeviceId;   // 设备真实id
        public int recordFlag;            // 是否录像标识
        public int attFlag;               // 是否抓图标识
        public int saveSite;              // 存储位置
        public String savePath;           // 存储路径
    }


}
