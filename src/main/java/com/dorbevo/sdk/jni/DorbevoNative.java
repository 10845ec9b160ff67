/*
 * Bridges Java to the native "dorbevo" library through one instance, created when the class loads.
 * That instance exposes native calls for app start, device connection and settings, local search,
 * and a player. Native events arrive at the static postEventFromNative together with the weak
 * reference registered in the constructor. Each event becomes a Message on the main-looper
 * EventHandler, whose switch on the message code picks the OnPlyerListener callback to run. The
 * private static rec* entry points take the same weak reference and record through Mp4Composer:
 * writes return -1 until recStartMediaCodec has set a composer and again after recStopMediaCodec
 * clears it.
 */
package com.dorbevo.sdk.jni;

import android.media.AudioFormat;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dorbevo.common.utils.log.DorbevoLog;
import com.dorbevo.sdk.device.bean.AlertPlanItem;
import com.dorbevo.sdk.device.bean.DeviceConnInfo;
import com.dorbevo.sdk.device.bean.RecordFragment;
import com.dorbevo.sdk.listener.OnActionResultListener;
import com.dorbevo.sdk.listener.OnGetAlertPlanListener;
import com.dorbevo.sdk.listener.OnGetAllSettingsListener;
import com.dorbevo.sdk.listener.OnGetAllSettingsV2Listener;
import com.dorbevo.sdk.listener.OnGetFormatInfoListener;
import com.dorbevo.sdk.listener.OnGetSDCardInfoListener;
import com.dorbevo.sdk.listener.OnGetSDCardRecDayListener;
import com.dorbevo.sdk.listener.OnGetSdcardRecordListener;
import com.dorbevo.sdk.listener.OnGetSpeakerInfoListener;
import com.dorbevo.sdk.listener.OnGetStateListener;
import com.dorbevo.sdk.listener.OnGetTimeListener;
import com.dorbevo.sdk.listener.OnGetWifiSingleInfoListener;
import com.dorbevo.sdk.listener.OnPlyerListener;
import com.dorbevo.sdk.mp4.Mp4Composer;
import com.dorbevo.sdk.mp4.bean.MP4Parameters;
import com.dorbevo.sdk.mp4.encode.H264EncodeWorker;

import java.lang.ref.WeakReference;
import java.util.List;

public class DorbevoNative {
    /**
     * The single instance is assigned in the static initializer, so getInstance returns it as soon
     * as the class has loaded, and no other assignment exists.
     */
    private static DorbevoNative dorbevoNative;
    /**
     * May be null at any time; every use, both in the handler and in snapShot/startRecord, checks
     * it first and skips the callback when it is unset.
     */
    private OnPlyerListener playerListener;
    /**
     * Non-null only between recStartMediaCodec and recStopMediaCodec; the two write methods use it
     * to tell whether a recording is running.
     */
    private Mp4Composer mp4Composer;
    /**
     * Created lazily on the first recording and then kept, so values not overwritten by
     * recStartMediaCodec carry over into later recordings.
     */
    private MP4Parameters parameters;
    /**
     * Bound to the main looper, so every listener callback that comes from an event runs on the
     * main thread, whichever thread posted it.
     */
    private EventHandler mEventHandler;

    static {
        // The library must be loaded before the instance is built, because the constructor
        // immediately calls nativeInit and nativeSetupNotify; without it those calls would throw
        // UnsatisfiedLinkError.
        System.loadLibrary("dorbevo");
        dorbevoNative = new DorbevoNative();
    }

    public void setPlayerListener(OnPlyerListener playerListener) {
        this.playerListener = playerListener;
    }

    private DorbevoNative() {
        // The handler is created before the native calls, so an event that reaches
        // postEventFromNative from that point on finds a handler and is not dropped by its null
        // check.
        mEventHandler = new EventHandler(Looper.getMainLooper(), this);
        // native callbacks receive this weak reference as their first argument
        nativeInit();
        nativeSetupNotify(new WeakReference<>(this));
    }

    public static DorbevoNative getInstance() {
        return dorbevoNative;
    }

    public native int nativeAppStart(String appId, String appVer, String lang, String token, int pushEnable);

    public native int nativeAppKill();

    /**
     * Forwards unchanged; the value named serverId here lands in nativeConnInit's parameter named
     * uid.
     */
    public void initNativeConn(String host, String serverId, int port) {
        nativeConnInit(host, serverId, port);
    }

    public void connectDorbevoDevice(DeviceConnInfo info) {
        // A null info is ignored: no native call is made and no listener is told.
        if (info != null) {
            nativeDeviceConnDorbevo(info);
        }
    }

    public void connectDorbevoDeviceList(List<DeviceConnInfo> infoList) {
        // The list is copied into an array because the native method takes DeviceConnInfo[]; order
        // is kept, and an empty list yields a zero-length array.
        DeviceConnInfo[] infoArray = new DeviceConnInfo[infoList.size()];

        for (int i = 0; i < infoList.size(); i++) {
            infoArray[i] = infoList.get(i);
        }

        nativeDeviceConnDorbevoList(infoArray);
    }

    private native int nativeInit();

    private native void nativeSetupNotify(Object dorbevoNative_this);

    public native void nativeConnInit(String host, String uid, int port);

    public native void nativeDeviceConnDorbevo(DeviceConnInfo info);

    public native int nativeDeviceIsConnected(String uid);

    public native void nativeDeviceConnDorbevoList(DeviceConnInfo[] infoArray);

    public native int nativeDeviceSwitchNetwork();

    public native void nativeDeviceConnDestroyAll(OnActionResultListener listener);

    public native void nativeDeviceDelete(String uid);

    public native void nativeDeviceUnbindDevice(String uid, String userId, OnActionResultListener listener);

    public native void nativeDeviceGetMotionAlertPlan(String uid, OnGetAlertPlanListener listener);

    public native void nativeDeviceGetMotionAlertPlanV2(String uid, OnGetAlertPlanListener listener);

    public native void nativeDevicePTZControl(String uid, int action, OnActionResultListener listener);

    public native void nativeDeviceSetAlarmSound(String uid, int mode, int type, int second, int flag, OnActionResultListener listener);

    public native void nativeDeviceSetMotionDetectLevel(String uid, int level, OnActionResultListener listener);

    public native void nativeDeviceGetMotionDetectLevel(String uid, OnGetStateListener listener);

    public native void nativeDeviceSetSoundDetectLevel(String uid, int level, OnActionResultListener listener);

    public native void nativeDeviceGetSoundDetectLevel(String uid, OnGetStateListener listener);

    public native void nativeDeviceSetMotionAlertPlan(String uid, AlertPlanItem[] planItems, OnActionResultListener listener);

    public native void nativeDeviceSetMotionAlertPlanV2(String uid, AlertPlanItem[] planItems, OnActionResultListener listener);

    public native void nativeDeviceSetSleep(String uid, int sleep, OnActionResultListener listener);

    public native void nativeDeviceGetSleep(String uid, OnGetStateListener listener);

    public native void nativeDeviceSetMotionTrack(String uid, int state, OnActionResultListener listener);

    public native void nativeDeviceGetMotionTrack(String uid, OnGetStateListener listener);

    public native void nativeDeviceGetSoundAlertPlan(String uid, OnGetAlertPlanListener listener);

    public native void nativeDeviceGetSoundAlertPlanV2(String uid, OnGetAlertPlanListener listener);

    public native void nativeDeviceSetSoundAlertPlan(String uid, AlertPlanItem[] planItems, OnActionResultListener listener);

    public native void nativeDeviceSetSoundAlertPlanV2(String uid, AlertPlanItem[] planItems, OnActionResultListener listener);

    public native void nativeDeviceFactoryReset(String uid, OnActionResultListener listener);

    public native void nativeDeviceGetTime(String uid, OnGetTimeListener listener);

    public native void nativeDeviceSetTime(String uid, int mode, float zoneVal, int flag, OnActionResultListener listener);

    public native void nativeDeviceGetSpeakerInfo(String uid, OnGetSpeakerInfoListener listener);

    public native void nativeDeviceAllSettings(String uid, OnGetAllSettingsListener listener);

    public native void nativeDeviceAllSettingsV2(String uid, OnGetAllSettingsV2Listener listener);

    public native void nativeDeviceGetIcr(String uid, OnGetStateListener listener);

    public native void nativeDeviceSetIcr(String uid, int state, OnActionResultListener listener);

    public native void nativeDeviceSetLED(String uid, int led, OnActionResultListener listener);

    public native void nativeDeviceGetLED(String uid, OnGetStateListener listener);

    public native void nativeDeviceGetWifiSingleInfo(String uid, OnGetWifiSingleInfoListener listener);

    public native void nativeDeviceUpgrade(String uid, String url, String md5, String size, OnActionResultListener listener);

    public native void nativeDeviceGetSdCardInfo(String uid, OnGetSDCardInfoListener listener);

    public native void nativeDeviceFmtCard(String uid, OnActionResultListener listener);

    public native void nativeDeviceGetFormatInfo(String uid, OnGetFormatInfoListener listener);

    public native void nativeDeviceSDCardRecDay(String uid, OnGetSDCardRecDayListener listener);

    public native void nativeDeviceSDRecords(String uid, long day, OnGetSdcardRecordListener listener);

    public native void nativeDeviceSetRotateImg(String uid, int state, OnActionResultListener listener);

    public native void nativeDeviceGetRotateImg(String uid, OnGetStateListener listener);

    public native void nativeDeviceSetLoopRecord(String uid, int state, OnActionResultListener listener);

    public native void nativeDeviceGetLoopRecord(String uid, OnGetStateListener listener);

    public native void nativeDeviceSetCamRecordWithAudio(String uid, int state, OnActionResultListener listener);

    public native void nativeDeviceGetCamRecordWithAudio(String uid, OnGetStateListener listener);

    public native void nativeLogMode(int logType);

    public native void nativeLocalSearchStart();

    public native void nativeLocalSearchStop();

    public native void nativePlayerSendTalkData(byte[] data);

    public native void nativePlayerSeek(int time);

    public native void nativePlayerSetSource(Object surface, int layoutId, int mode, int profile,
                                             RecordFragment[] fragmentArray, String renderMode, String renderSrc, String regionRender,
                                             String regionStatistics, int enableTalk, int enableAudio,
                                             long seekTime, int timezone, int timeType, int devType, String uid,
                                             String serverId, String region);

    public native void nativePlayerStart();

    public native int nativePlayerSetWaveoutState(int state);

    public native int nativePlayerIsWaveout();

    public native int nativePlayerSetScale(float scale, int x, int y);

    public native void nativePlayerStop();

    public native int nativePlayerIsPlaying();

    public native int nativePlayerSetTransform(int rotate, int mirror);

    public native int nativePlayerSetSharpness(float sharpness);

    public native void nativePlayerDestroy();

    public native void nativePlayerUpdateSurface(Object surface);

    public native void nativePlayerStartTalk(String uid);

    public native void nativePlayerStopTalk();

    public native int nativePlayerIsTalking(String uid);

    public native int nativePlayerIsRecording();

    /**
     * Private; in this class only startRecord calls it, turning a nonzero result into an immediate
     * failure callback.
     */
    private native int nativePlayerStartRecord(String fileName);

    public native int nativePlayerStopRecord();

    /**
     * Private; in this class only snapShot calls it, with the same nonzero-means-failure handling.
     */
    private native int nativePlayerSnapShot(String fileName);

    public native int nativePutOutsideAudio(byte[] buf, int len, int codecType, long timestamp, int frameType);

    public native int nativePutOutsideVideo(byte[] buf, int len, int frameRate, long timestamp, int frameType);

    private native String nativeVersion();

    /**
     * Turns queued event messages into listener calls: msg.what selects the callback, arg1 and
     * arg2 carry integers, and obj carries the byte array from native.
     */
    private static class EventHandler extends Handler {
        /**
         * Held weakly, so the handler alone does not keep the owner reachable.
         */
        private WeakReference<DorbevoNative> weakDorbevoNative;

        EventHandler(Looper looper, DorbevoNative dorbevo) {
            super(looper);

            this.weakDorbevoNative = new WeakReference<>(dorbevo);
        }

        /**
         * Null becomes an empty string; otherwise the bytes are decoded with the platform default
         * charset, so a path sent as bytes reaches the listener as text.
         */
        private String formatByte(byte[] data) {
            if (data == null) return new String();
            String ans = new String(data);
            return ans;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Codes that have no case fall to default and are dropped without any callback.
            switch (msg.what) {
                case 99:
                case 101:
                case 102: {
                    // no action for these messages
                }
                break;
                case 504: {
                    //snap shot success
                    if (weakDorbevoNative.get().playerListener != null) {
                        // obj is decoded through formatByte, so a success event with no payload
                        // still passes an empty string rather than null.
                        weakDorbevoNative.get().playerListener.onSnapShot(true, formatByte((byte[]) msg.obj));
                    }
                }
                break;
                case 505: {
                    //snap shot failed
                    if (weakDorbevoNative.get().playerListener != null) {
                        // The failure callback always gets an empty string, and obj is not read.
                        weakDorbevoNative.get().playerListener.onSnapShot(false, new String());
                    }
                }
                break;
                case 506: {
                    //record start success
                    if (weakDorbevoNative.get().playerListener != null) {
                        // Same payload handling as the snapshot success case: obj is decoded, and
                        // null becomes an empty string.
                        weakDorbevoNative.get().playerListener.onRecordStart(true, formatByte((byte[]) msg.obj));
                    }
                }
                break;
                case 507: {
                    //record start failed
                    if (weakDorbevoNative.get().playerListener != null) {
                        weakDorbevoNative.get().playerListener.onRecordStart(false, new String());
                    }
                }
                break;
                case 508: {
                    //record stop success
                    if (weakDorbevoNative.get().playerListener != null) {
                        weakDorbevoNative.get().playerListener.onRecordStop(true, formatByte((byte[]) msg.obj));
                    }
                }
                break;
                case 509: {
                    if (weakDorbevoNative.get().playerListener != null) {
                        weakDorbevoNative.get().playerListener.onRecordStart(false, new String());
                    }
                }
                break;
                case 510: {
                    //record timer.
                    if (weakDorbevoNative.get().playerListener != null) {
                        // The timer value travels in arg1 and is passed on unchanged; arg2 and obj
                        // are not read.
                        weakDorbevoNative.get().playerListener.onRecordTimer(msg.arg1);
                    }
                }
                break;
                case 511: {
                    //for android audio talk
                    if (weakDorbevoNative.get().playerListener != null) {
                        weakDorbevoNative.get().playerListener.onTalkingStart();
                    }
                }
                break;
                case 512: {
                    //for android audio talk
                    if (weakDorbevoNative.get().playerListener != null) {
                        weakDorbevoNative.get().playerListener.onTalkingStop();
                    }
                }
                break;
                case 513: {
                    if (weakDorbevoNative.get().playerListener != null) {
                        weakDorbevoNative.get().playerListener.onAudioStart();
                    }
                }
                break;
                case 514: {
                    if (weakDorbevoNative.get().playerListener != null) {
                        weakDorbevoNative.get().playerListener.onAudioStop();
                    }
                }
                break;
                case 502: {
                    if (weakDorbevoNative.get().playerListener != null) {
                        weakDorbevoNative.get().playerListener.onVideoStart();
                    }
                }
                break;
                case 503: {
                    if (weakDorbevoNative.get().playerListener != null) {
                        weakDorbevoNative.get().playerListener.onVideoStop();
                    }
                }
                break;
                case 515: {
                    if (weakDorbevoNative.get().playerListener != null) {
                        // Frames per second arrive in arg1 and are forwarded as is.
                        weakDorbevoNative.get().playerListener.onFps(msg.arg1);
                    }
                }
                break;
                case 516: {
                    if (weakDorbevoNative.get().playerListener != null) {
                        // The rate is integer division of arg1 by arg2, so the result is
                        // truncated; for example, arg1 = 1000 and arg2 = 3 yields 333.
                        weakDorbevoNative.get().playerListener.onBitrate(msg.arg1 / msg.arg2);
                    }
                }
                break;
                case 517: {
                    if (weakDorbevoNative.get().playerListener != null) {
                        weakDorbevoNative.get().playerListener.onBufferingStart();
                    }
                }
                break;
                case 518: {
                    if (weakDorbevoNative.get().playerListener != null) {
                        weakDorbevoNative.get().playerListener.onBufferingStop();
                    }
                }
                break;
                default:
                    break;
            }
        }
    }

    public void snapShot(String path) {
        // A nonzero native result is reported straight away on the calling thread, not through the
        // handler, and the listener gets an empty path.
        if (nativePlayerSnapShot(path) != 0) {
            if (playerListener != null) {
                playerListener.onSnapShot(false, new String());
            }
        }
    }

    public void stopRecord() {
        // The native result is discarded, so unlike snapShot and startRecord this call never
        // reports a failure directly.
        nativePlayerStopRecord();
    }

    public void startRecord(String path) {
        // Same pattern as snapShot: a nonzero result from the native start is reported at once as
        // onRecordStart(false, "") on the calling thread.
        if (nativePlayerStartRecord(path) != 0) {
            if (playerListener != null) {
                playerListener.onRecordStart(false, new String());
            }
        }
    }

    public void postEventFromJave(int what, int arg1, int arg2, Object obj) {
        // Works through the static instance rather than this, and does nothing if no handler
        // exists.
        if (dorbevoNative.mEventHandler != null) {
            // sendMessage only queues the message, so the listener runs later on the main thread,
            // never inside this call.
            Message msg = dorbevoNative.mEventHandler.obtainMessage(what, arg1, arg2, obj);
            dorbevoNative.mEventHandler.sendMessage(msg);
        }
    }

    private static void postEventFromNative(Object dorbevoNative_ref, int what, int arg1, int arg2, byte[] object) {
        // Every native event is logged, even one dropped below because the owner is gone.
        DorbevoLog.i("NOTIFY MSG", String.format("what: %d arg1: %d arg2: %d", what, arg1, arg2));
        // The argument must be the WeakReference registered in the constructor; any other object
        // type makes this cast throw ClassCastException.
        DorbevoNative dorbevo = (DorbevoNative) ((WeakReference) dorbevoNative_ref).get();
        // If the referent has been collected, the event is dropped silently.
        if (dorbevo == null) {
            return;
        }

        if (dorbevo.mEventHandler != null) {
            Message msg = dorbevo.mEventHandler.obtainMessage(what, arg1, arg2, object);
            dorbevo.mEventHandler.sendMessage(msg);
        }
    }

    /**
     * Builds default encoder settings: middle bitrate quality at 15 fps for video, and 8000 Hz
     * mono 16-bit PCM for audio.
     */
    private static MP4Parameters getMp4EncodeParams(String path, int frameWidth, int frameHeight) {
        MP4Parameters mp4Parameters = new MP4Parameters();
        mp4Parameters.setVideoPath(path);
        mp4Parameters.setFrameWidth(frameWidth);
        mp4Parameters.setFrameHeight(frameHeight);
        mp4Parameters.setBitRateQuality(H264EncodeWorker.Quality.MIDDLE);
        mp4Parameters.setFrameRateDegree(H264EncodeWorker.FrameRate._15fps);
        /**
         * audio params
         */
        mp4Parameters.setAudioBitrate(16000);
        // At 8000 samples per second, 2 bytes per sample and one channel, raw input amounts to
        // 8000 × 2 × 1 = 16000 bytes per second.
        mp4Parameters.setAudioSampleRate(8000);
        mp4Parameters.setAudioChannelConfig(AudioFormat.CHANNEL_IN_MONO);
        // A count of 1 matches the mono channel mask set on the line above.
        mp4Parameters.setAudioChannelCount(1);
        mp4Parameters.setAudioFormat(AudioFormat.ENCODING_PCM_16BIT);

        return mp4Parameters;
    }

    /**
     * for android mediacodec record
     *
     * @param dorbevoNative_ref
     * @param filePath
     */
    private static int recStartMediaCodec(Object dorbevoNative_ref, String filePath, int frameRate, int frameWidth, int frameHeight) {
        // Returns -1 without starting anything if the owner has been collected.
        DorbevoNative dorbevo = (DorbevoNative) ((WeakReference) dorbevoNative_ref).get();
        if (dorbevo == null) {
            return -1;
        }

        dorbevo.mp4Composer = Mp4Composer.getInstance();
        // Built only on the first recording; later calls reuse the same object, which is why the
        // values below are reassigned every time.
        if (dorbevo.parameters == null) {
            dorbevo.parameters = getMp4EncodeParams(filePath, frameWidth, frameHeight);
        }
        // Width and height must be set on every call, because the cached parameters would
        // otherwise keep the size from a previous recording.
        dorbevo.parameters.setFrameWidth(frameWidth);
        dorbevo.parameters.setFrameHeight(frameHeight);
        // Only 10, 12, 15, 20, 25 and 30 are mapped. Any other rate keeps the previous setting: a
        // first call with 25 sets _25fps, and a later call with 24 still records at _25fps.
        switch (frameRate) {
            case 10:
                dorbevo.parameters.setFrameRateDegree(H264EncodeWorker.FrameRate._10fps);
                break;
            case 12:
                dorbevo.parameters.setFrameRateDegree(H264EncodeWorker.FrameRate._12fps);
                break;
            case 15:
                dorbevo.parameters.setFrameRateDegree(H264EncodeWorker.FrameRate._15fps);
                break;
            case 20:
                dorbevo.parameters.setFrameRateDegree(H264EncodeWorker.FrameRate._20fps);
                break;
            case 25:
                dorbevo.parameters.setFrameRateDegree(H264EncodeWorker.FrameRate._25fps);
                break;
            case 30:
                dorbevo.parameters.setFrameRateDegree(H264EncodeWorker.FrameRate._30fps);
                break;
            default:
                break;
        }
        // The path is reassigned every time for the same reason, since the cached object keeps the
        // first recording's path.
        dorbevo.parameters.setVideoPath(filePath);
        // The caller gets Mp4Composer.start's result unchanged.
        return dorbevo.mp4Composer.start(dorbevo.parameters);
    }

    /**
     * for android mediacodec record
     */
    private static int recStopMediaCodec(Object dorbevoNative_ref) {
        DorbevoNative dorbevo = (DorbevoNative) ((WeakReference) dorbevoNative_ref).get();
        if (dorbevo == null) {
            return -1;
        }

        DorbevoLog.e("-->>receive stop mediacodec");
        // Safe to call with no recording running: the null check skips stop, and the method still
        // returns 0.
        if (dorbevo.mp4Composer != null) {
            dorbevo.mp4Composer.stop();
            // Clearing the field makes later recWriteRecordVideo and recWriteRecordAudio calls log
            // and return -1 until a new start.
            dorbevo.mp4Composer = null;
        }

        // Returns 0 whether or not a composer was running, and -1 only when the owner is gone.
        return 0;
    }

    /**
     * for android mediacodec record
     *
     * @param dorbevoNative_ref
     * @param data
     */
    private static int recWriteRecordVideo(Object dorbevoNative_ref, byte[] data) {
        DorbevoNative dorbevo = (DorbevoNative) ((WeakReference) dorbevoNative_ref).get();
        if (dorbevo == null) {
            return -1;
        }

        // Forwards the bytes to Mp4Composer.writeVideo and returns its result; -1 means there was
        // no owner or no recording was started.
        if (dorbevo.mp4Composer != null) {
            return dorbevo.mp4Composer.writeVideo(data);
        } else {
            DorbevoLog.e("-->>receive yuv data, but not start mediacodec");
            return -1;
        }
    }

    /**
     * for android mediacodec record
     *
     * @param dorbevoNative_ref
     * @param data
     */
    private static int recWriteRecordAudio(Object dorbevoNative_ref, byte[] data) {
        DorbevoNative dorbevo = (DorbevoNative) ((WeakReference) dorbevoNative_ref).get();
        if (dorbevo == null) {
            return -1;
        }

        // Mirrors the video path with writeAudio: the composer's result when one is running,
        // otherwise -1 after logging.
        if (dorbevo.mp4Composer != null) {
            return dorbevo.mp4Composer.writeAudio(data);
        } else {
            DorbevoLog.e("-->>receive pcm data, but not start mediacodec");
            return -1;
        }
    }
}
