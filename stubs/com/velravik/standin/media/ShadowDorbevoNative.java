// Stands in for the native methods of com.dorbevo.sdk.jni.DorbevoNative (libdorbevo): a Robolectric
// shadow that answers device requests from the cameras of com.velravik.standin.CameraStandIn and
// plays what it is given as the library does: a camera's live stream, its SD card records from the
// time sought, the cloud files it downloads split into their frames, or frames put from outside;
// each frame is decoded, and the player events follow from the frames that arrive.
package com.velravik.standin.media;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.dorbevo.network.base.bean.StateCode;
import com.dorbevo.sdk.device.bean.AlertPlanItem;
import com.dorbevo.sdk.device.bean.DevAllSettings;
import com.dorbevo.sdk.device.bean.DevAllSettingsV2;
import com.dorbevo.sdk.device.bean.DeviceConnInfo;
import com.dorbevo.sdk.device.bean.FormatInfo;
import com.dorbevo.sdk.device.bean.RecordFragment;
import com.dorbevo.sdk.device.bean.SDCardInfo;
import com.dorbevo.sdk.device.bean.SpeakerInfo;
import com.dorbevo.sdk.device.bean.WifiSingleInfo;
import com.dorbevo.sdk.jni.DorbevoNative;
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
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velravik.sdk.device.bean.RecordInfo;
import com.velravik.standin.CameraStandIn;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Device values live in the camera's setting "Dorbevo" (channel 0), so a value set is read back.
 * A camera answers only while connected (nativeDeviceConnDorbevo) and online; else -1.
 */
@Implements(DorbevoNative.class)
public class ShadowDorbevoNative {
    private static final int STATE_CONNECTED = 3;
    private static final int FAILED = -1;
    private static final Set<String> CONNECTED = ConcurrentHashMap.newKeySet();
    private static volatile boolean playing;
    private static volatile CameraStandIn talkingTo;
    private static volatile int waveout;
    private static volatile String recordPath;
    /** DorbevoMediaPlayer's type of a cloud playback */
    private static final int TYPE_CLOUD = 3;
    private static volatile CloudSource cloudSource;
    /** DorbevoMediaPlayer's types of a live and an SD card playback; type 4 has its frames put from outside */
    private static final int TYPE_LIVE = 1;
    private static final int TYPE_SD = 2;
    /** Bytes after the frames of a cloud record file (the tail CloudRecordDownloadHelper leaves out) */
    private static final int CLOUD_FILE_TAIL = 2048;
    /** Guards the player state below: the camera's stream and the cloud files feed it from their threads. */
    private static final Object PLAYER = new Object();
    private static int sourceType;
    private static String sourceUid;
    private static boolean started;
    /** What feeds the player (a camera's stream, cloud files) and its number: frames of an older feed are dropped. */
    private static Closeable feed;
    private static int feedNumber;
    /** The last picture decoded (width, height, brightness) and the time stamp (ms) of its frame. */
    private static int[] picture;
    private static long pictureTime;
    private static long framesPlayed;
    private static long windowStart;
    private static int windowFrames;
    private static long windowBytes;
    private static int fps;
    private static long recordStart;
    private static int recordSeconds;

    /** A cloud start: the files' host, the day (baseTime, s) and its files, and whose they are. */
    private static class CloudSource {
        RecordFragment[] fragments;
        String deviceId;
        String uid;
        String fileType;
        String host;
        int bindType;
        long baseTime;
        int expire;
        String apiToken;
    }

    @Resetter
    public static void reset() {
        CONNECTED.clear();
        playing = false;
        talkingTo = null;
        waveout = 0;
        recordPath = null;
        cloudSource = null;
        synchronized (PLAYER) {
            open(null);
            started = false;
            picture = null;
            framesPlayed = 0;
        }
    }

    /** Frames the player has decoded since the app started. */
    public static long framesPlayed() {
        synchronized (PLAYER) {
            return framesPlayed;
        }
    }

    /** The time stamp (ms) of the frame decoded last: for a playback, the record's time. */
    public static long playedTime() {
        synchronized (PLAYER) {
            return pictureTime;
        }
    }

    private static CameraStandIn camera(String uid) {
        CameraStandIn camera = CameraStandIn.get(uid);
        return camera != null && camera.online && CONNECTED.contains(uid) ? camera : null;
    }

    private static Map<String, Object> values(CameraStandIn camera) {
        return camera.setting("Dorbevo", 0);
    }

    private static int state(CameraStandIn camera, String name) {
        Object value = values(camera).get(name);
        return value instanceof Integer ? (Integer) value : 0;
    }

    private static void set(String uid, String name, Object value, OnActionResultListener listener) {
        CameraStandIn camera = camera(uid);
        if (camera != null) {
            values(camera).put(name, value);
        }
        result(listener, camera == null ? FAILED : 0);
    }

    private static void get(String uid, String name, OnGetStateListener listener) {
        CameraStandIn camera = camera(uid);
        if (listener != null) {
            listener.onGetStateResult(camera == null ? FAILED : 0, camera == null ? 0 : state(camera, name));
        }
    }

    private static void result(OnActionResultListener listener, int code) {
        if (listener != null) {
            listener.onResult(code);
        }
    }

    private static void post(int what, int arg1, Object obj) {
        DorbevoNative.getInstance().postEventFromJave(what, arg1, 0, obj);
    }

    @SuppressWarnings("unchecked")
    private static List<RecordInfo> records(CameraStandIn camera) {
        try {
            Field field = CameraStandIn.class.getDeclaredField("records");
            field.setAccessible(true);
            synchronized (camera) {
                return new ArrayList<>((List<RecordInfo>) field.get(camera));
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Implementation
    protected int nativeInit() {
        return 0;
    }

    @Implementation
    protected void nativeSetupNotify(Object dorbevoNativeThis) {
    }

    @Implementation
    protected int nativeAppStart(String appId, String appVer, String lang, String token, int pushEnable) {
        return 0;
    }

    @Implementation
    protected int nativeAppKill() {
        return 0;
    }

    @Implementation
    protected void nativeConnInit(String host, String uid, int port) {
    }

    @Implementation
    protected void nativeDeviceConnDorbevo(DeviceConnInfo info) {
        CameraStandIn camera = CameraStandIn.get(info.getUuid());
        if (camera != null && camera.online) {
            CONNECTED.add(info.getUuid());
        }
    }

    @Implementation
    protected void nativeDeviceConnDorbevoList(DeviceConnInfo[] infoArray) {
        for (DeviceConnInfo info : infoArray) {
            nativeDeviceConnDorbevo(info);
        }
    }

    @Implementation
    protected int nativeDeviceIsConnected(String uid) {
        return camera(uid) != null ? STATE_CONNECTED : 0;
    }

    @Implementation
    protected int nativeDeviceSwitchNetwork() {
        return 0;
    }

    @Implementation
    protected void nativeDeviceConnDestroyAll(OnActionResultListener listener) {
        CONNECTED.clear();
        result(listener, 0);
    }

    @Implementation
    protected void nativeDeviceDelete(String uid) {
        CONNECTED.remove(uid);
    }

    @Implementation
    protected void nativeDeviceUnbindDevice(String uid, String userId, OnActionResultListener listener) {
        CameraStandIn camera = camera(uid);
        CONNECTED.remove(uid);
        result(listener, camera == null ? FAILED : 0);
    }

    @Implementation
    protected void nativeDeviceGetMotionAlertPlan(String uid, OnGetAlertPlanListener listener) {
        plans(uid, "MotionAlertPlan", listener);
    }

    @Implementation
    protected void nativeDeviceGetMotionAlertPlanV2(String uid, OnGetAlertPlanListener listener) {
        plans(uid, "MotionAlertPlan", listener);
    }

    @Implementation
    protected void nativeDeviceGetSoundAlertPlan(String uid, OnGetAlertPlanListener listener) {
        plans(uid, "SoundAlertPlan", listener);
    }

    @Implementation
    protected void nativeDeviceGetSoundAlertPlanV2(String uid, OnGetAlertPlanListener listener) {
        plans(uid, "SoundAlertPlan", listener);
    }

    private static void plans(String uid, String name, OnGetAlertPlanListener listener) {
        CameraStandIn camera = camera(uid);
        if (listener != null) {
            listener.onGetAlertPlanInfo(camera == null ? FAILED : 0, camera == null ? null : plans(camera, name));
        }
    }

    private static AlertPlanItem[] plans(CameraStandIn camera, String name) {
        Object plans = values(camera).get(name);
        return plans instanceof AlertPlanItem[] ? (AlertPlanItem[]) plans : new AlertPlanItem[0];
    }

    @Implementation
    protected void nativeDeviceSetMotionAlertPlan(String uid, AlertPlanItem[] planItems, OnActionResultListener listener) {
        set(uid, "MotionAlertPlan", planItems, listener);
    }

    @Implementation
    protected void nativeDeviceSetMotionAlertPlanV2(String uid, AlertPlanItem[] planItems, OnActionResultListener listener) {
        set(uid, "MotionAlertPlan", planItems, listener);
    }

    @Implementation
    protected void nativeDeviceSetSoundAlertPlan(String uid, AlertPlanItem[] planItems, OnActionResultListener listener) {
        set(uid, "SoundAlertPlan", planItems, listener);
    }

    @Implementation
    protected void nativeDeviceSetSoundAlertPlanV2(String uid, AlertPlanItem[] planItems, OnActionResultListener listener) {
        set(uid, "SoundAlertPlan", planItems, listener);
    }

    @Implementation
    protected void nativeDevicePTZControl(String uid, int action, OnActionResultListener listener) {
        set(uid, "PTZ", action, listener);
    }

    @Implementation
    protected void nativeDeviceSetAlarmSound(String uid, int mode, int type, int second, int flag, OnActionResultListener listener) {
        set(uid, "AlarmSound", new int[]{mode, type, second, flag}, listener);
    }

    @Implementation
    protected void nativeDeviceSetMotionDetectLevel(String uid, int level, OnActionResultListener listener) {
        set(uid, "MotionDetect", level, listener);
    }

    @Implementation
    protected void nativeDeviceGetMotionDetectLevel(String uid, OnGetStateListener listener) {
        get(uid, "MotionDetect", listener);
    }

    @Implementation
    protected void nativeDeviceSetSoundDetectLevel(String uid, int level, OnActionResultListener listener) {
        set(uid, "SoundDetect", level, listener);
    }

    @Implementation
    protected void nativeDeviceGetSoundDetectLevel(String uid, OnGetStateListener listener) {
        get(uid, "SoundDetect", listener);
    }

    @Implementation
    protected void nativeDeviceSetSleep(String uid, int sleep, OnActionResultListener listener) {
        set(uid, "Sleep", sleep, listener);
    }

    @Implementation
    protected void nativeDeviceGetSleep(String uid, OnGetStateListener listener) {
        get(uid, "Sleep", listener);
    }

    @Implementation
    protected void nativeDeviceSetMotionTrack(String uid, int state, OnActionResultListener listener) {
        set(uid, "MotionTrack", state, listener);
    }

    @Implementation
    protected void nativeDeviceGetMotionTrack(String uid, OnGetStateListener listener) {
        get(uid, "MotionTrack", listener);
    }

    /** The camera goes back to its first values. */
    @Implementation
    protected void nativeDeviceFactoryReset(String uid, OnActionResultListener listener) {
        CameraStandIn camera = camera(uid);
        if (camera != null) {
            values(camera).clear();
            CONNECTED.remove(uid);
        }
        result(listener, camera == null ? FAILED : 0);
    }

    @Implementation
    protected void nativeDeviceGetTime(String uid, OnGetTimeListener listener) {
        CameraStandIn camera = camera(uid);
        Object zone = camera == null ? null : values(camera).get("TimeZone");
        float hours = zone instanceof Float ? (Float) zone : 0f;
        if (listener != null) {
            listener.onGetTime(camera == null ? FAILED : 0, camera == null ? 0 : state(camera, "TimeMode"), hours,
                    Math.round(Math.abs(hours - (int) hours) * 60));
        }
    }

    @Implementation
    protected void nativeDeviceSetTime(String uid, int mode, float zoneVal, int flag, OnActionResultListener listener) {
        CameraStandIn camera = camera(uid);
        if (camera != null) {
            values(camera).put("TimeMode", mode);
            values(camera).put("TimeZone", zoneVal);
        }
        result(listener, camera == null ? FAILED : 0);
    }

    @Implementation
    protected void nativeDeviceGetSpeakerInfo(String uid, OnGetSpeakerInfoListener listener) {
        CameraStandIn camera = camera(uid);
        if (listener != null) {
            listener.onSpeakerInfo(camera == null ? FAILED : 0, camera == null ? null : speaker(camera));
        }
    }

    private static SpeakerInfo speaker(CameraStandIn camera) {
        SpeakerInfo info = new SpeakerInfo();
        info.talkSoundOpen = true;
        info.alarmSoundOpen = values(camera).get("AlarmSound") != null;
        return info;
    }

    @Implementation
    protected void nativeDeviceAllSettings(String uid, OnGetAllSettingsListener listener) {
        CameraStandIn camera = camera(uid);
        if (listener != null) {
            listener.onGetAllSettings(camera == null ? FAILED : 0, camera == null ? null : settings(camera));
        }
    }

    private static DevAllSettings settings(CameraStandIn camera) {
        DevAllSettings settings = new DevAllSettings();
        settings.flip = state(camera, "RotateImg");
        settings.audioRec = state(camera, "CamRecordWithAudio");
        settings.sdcard = camera.sdSize > 0 ? 1 : 0;
        settings.led = state(camera, "LED");
        settings.loopRec = state(camera, "LoopRecord");
        settings.sleep = state(camera, "Sleep");
        settings.audDetect = state(camera, "SoundDetect");
        settings.motDetect = state(camera, "MotionDetect");
        settings.icr = state(camera, "Icr");
        settings.motTrack = state(camera, "MotionTrack");
        settings.sdTotal = (int) (camera.sdSize / 1024);
        settings.sdFree = (int) (camera.sdFree / 1024);
        return settings;
    }

    @Implementation
    protected void nativeDeviceAllSettingsV2(String uid, OnGetAllSettingsV2Listener listener) {
        CameraStandIn camera = camera(uid);
        DevAllSettingsV2 settings = null;
        if (camera != null) {
            settings = new DevAllSettingsV2();
            settings.commSettings = settings(camera);
            settings.sdcardRecDays = recordDays(camera);
            settings.motionPlans = plans(camera, "MotionAlertPlan");
            settings.soundPlans = plans(camera, "SoundAlertPlan");
            settings.speakerInfo = speaker(camera);
        }
        if (listener != null) {
            listener.onGetAllSettingsV2(camera == null ? FAILED : 0, settings);
        }
    }

    @Implementation
    protected void nativeDeviceGetIcr(String uid, OnGetStateListener listener) {
        get(uid, "Icr", listener);
    }

    @Implementation
    protected void nativeDeviceSetIcr(String uid, int state, OnActionResultListener listener) {
        set(uid, "Icr", state, listener);
    }

    @Implementation
    protected void nativeDeviceSetLED(String uid, int led, OnActionResultListener listener) {
        set(uid, "LED", led, listener);
    }

    @Implementation
    protected void nativeDeviceGetLED(String uid, OnGetStateListener listener) {
        get(uid, "LED", listener);
    }

    @Implementation
    protected void nativeDeviceGetWifiSingleInfo(String uid, OnGetWifiSingleInfoListener listener) {
        CameraStandIn camera = camera(uid);
        WifiSingleInfo info = null;
        if (camera != null) {
            info = new WifiSingleInfo();
            info.bitRate = 72000000f;
            info.linkQuality = 80;
            info.signalLevel = 3;
        }
        if (listener != null) {
            listener.onGetSingleInfo(camera == null ? FAILED : 0, info);
        }
    }

    /**
     * As DeviceCmdService.upgrade hands them on: the version to take, the one it runs, and the
     * firmware file's address. The camera downloads the file, keeps it to install ("Upgrade", which
     * the platform's upgrade status finishes) and restarts, dropping its connection.
     */
    @Implementation
    protected void nativeDeviceUpgrade(String uid, String version, String runningVersion, String fileAddress, OnActionResultListener listener) {
        CameraStandIn camera = camera(uid);
        boolean ok = camera != null && version != null && downloads(fileAddress);
        if (ok) {
            values(camera).put("Upgrade", version);
            CONNECTED.remove(uid);
        }
        result(listener, ok ? 0 : FAILED);
    }

    private static boolean downloads(String address) {
        try (InputStream in = new URL(address).openStream()) {
            return in.read() >= 0;
        } catch (IOException | RuntimeException e) {
            return false;
        }
    }

    @Implementation
    protected void nativeDeviceGetSdCardInfo(String uid, OnGetSDCardInfoListener listener) {
        CameraStandIn camera = camera(uid);
        SDCardInfo info = null;
        if (camera != null) {
            info = new SDCardInfo();
            info.status = camera.sdSize > 0 ? 1 : 0;
            info.total = (int) (camera.sdSize / 1024);
            info.free = (int) (camera.sdFree / 1024);
        }
        if (listener != null) {
            listener.onGetSDCardInfo(camera == null ? FAILED : 0, info);
        }
    }

    /** Formatting empties the card (space and records) at once; a camera without a card fails. */
    @Implementation
    protected void nativeDeviceFmtCard(String uid, OnActionResultListener listener) {
        CameraStandIn camera = camera(uid);
        boolean ok = camera != null && camera.sdSize > 0;
        if (ok) {
            camera.formatSd();
        }
        result(listener, ok ? 0 : FAILED);
    }

    @Implementation
    protected void nativeDeviceGetFormatInfo(String uid, OnGetFormatInfoListener listener) {
        CameraStandIn camera = camera(uid);
        FormatInfo info = null;
        if (camera != null) {
            info = new FormatInfo();
            info.setTotal((int) (camera.sdSize / 1024));
            info.setFree((int) (camera.sdFree / 1024));
            info.setFormatStatus(0);
            info.setProgress(100);
        }
        if (listener != null) {
            listener.onGetFormatInfo(camera == null ? FAILED : 0, info);
        }
    }

    /** One flag a UTC day for the last 92 days, today first: 1 where a record starts that day. */
    private static int[] recordDays(CameraStandIn camera) {
        int[] flags = new int[92];
        long today = System.currentTimeMillis() / 1000 / 86400;
        for (RecordInfo record : records(camera)) {
            long ago = today - record.getStart_time() / 86400;
            if (ago >= 0 && ago < flags.length) {
                flags[(int) ago] = 1;
            }
        }
        return flags;
    }

    @Implementation
    protected void nativeDeviceSDCardRecDay(String uid, OnGetSDCardRecDayListener listener) {
        CameraStandIn camera = camera(uid);
        if (listener != null) {
            listener.onResult(camera == null ? FAILED : 0, camera == null ? null : recordDays(camera));
        }
    }

    /** The records starting within the day that begins at day (seconds). */
    @Implementation
    protected void nativeDeviceSDRecords(String uid, long day, OnGetSdcardRecordListener listener) {
        CameraStandIn camera = camera(uid);
        List<RecordFragment> fragments = new ArrayList<>();
        if (camera != null) {
            for (RecordInfo record : records(camera)) {
                if (record.getStart_time() >= day && record.getStart_time() < day + 86400) {
                    RecordFragment fragment = new RecordFragment();
                    fragment.setStart(record.getStart_time());
                    fragment.setLen(record.getLength());
                    fragments.add(fragment);
                }
            }
        }
        if (listener != null) {
            listener.onGetSdcardRecordInfo(camera == null ? FAILED : 0,
                    camera == null ? null : fragments.toArray(new RecordFragment[0]));
        }
    }

    @Implementation
    protected void nativeDeviceSetRotateImg(String uid, int state, OnActionResultListener listener) {
        set(uid, "RotateImg", state, listener);
    }

    @Implementation
    protected void nativeDeviceGetRotateImg(String uid, OnGetStateListener listener) {
        get(uid, "RotateImg", listener);
    }

    @Implementation
    protected void nativeDeviceSetLoopRecord(String uid, int state, OnActionResultListener listener) {
        set(uid, "LoopRecord", state, listener);
    }

    @Implementation
    protected void nativeDeviceGetLoopRecord(String uid, OnGetStateListener listener) {
        get(uid, "LoopRecord", listener);
    }

    @Implementation
    protected void nativeDeviceSetCamRecordWithAudio(String uid, int state, OnActionResultListener listener) {
        set(uid, "CamRecordWithAudio", state, listener);
    }

    @Implementation
    protected void nativeDeviceGetCamRecordWithAudio(String uid, OnGetStateListener listener) {
        get(uid, "CamRecordWithAudio", listener);
    }

    @Implementation
    protected void nativeLogMode(int logType) {
    }

    @Implementation
    protected void nativeLocalSearchStart() {
    }

    @Implementation
    protected void nativeLocalSearchStop() {
    }

    @Implementation
    protected void nativePlayerSendTalkData(byte[] data) {
        CameraStandIn camera = talkingTo;
        if (camera != null && data != null) {
            camera.receive(data.length);
        }
    }

    /**
     * SD card playback plays the camera's records from time (s); a cloud playback its files from
     * time (s) after the day's start. Either starts over; with nothing recorded then, the video stops.
     */
    @Implementation
    protected void nativePlayerSeek(int time) {
        synchronized (PLAYER) {
            if (!started || (sourceType != TYPE_SD && sourceType != TYPE_CLOUD)) {
                return;
            }
            if (!open(sourceType == TYPE_SD ? watch(sourceUid, time) : cloud(cloudSource, cloudSource.baseTime + time))) {
                stopped(feedNumber);
            }
        }
    }

    /** What DorbevoMediaPlayerControl.start passes: the type of source, the camera, a cloud start's files. */
    @Implementation
    protected void nativePlayerSetSource(Object surface, int type, int modelType, int dropOldData,
                                         RecordFragment[] fragments, String deviceId, String uid, String fileType,
                                         String address, int port, int bindType,
                                         long baseTime, int reqTimeOffset, int expire, int encryption, String appId,
                                         String apiToken, String secret) {
        CloudSource source = null;
        if (type == TYPE_CLOUD) {
            source = new CloudSource();
            source.fragments = fragments;
            source.deviceId = deviceId;
            source.uid = uid;
            source.fileType = fileType;
            source.host = (encryption == 1 ? "https://" : "http://") + address + ":" + port + "/rest/v2/";
            source.bindType = bindType;
            source.baseTime = baseTime;
            source.expire = expire;
            source.apiToken = apiToken;
        }
        synchronized (PLAYER) {
            cloudSource = source;
            sourceType = type;
            sourceUid = deviceId;
        }
    }

    /**
     * Buffering until frames arrive: live opens the camera's stream, a cloud start the day's first
     * file; SD card playback waits for a seek, frames put from outside for the first one. A source
     * that cannot be opened stops (503).
     */
    @Implementation
    protected void nativePlayerStart() {
        synchronized (PLAYER) {
            // the stream started before ends with this start
            open(null);
            playing = false;
            started = true;
            windowStart = 0;
            windowFrames = 0;
            windowBytes = 0;
            post(517, 0, null);
            boolean opened = sourceType == TYPE_LIVE ? open(watch(sourceUid, 0))
                    : sourceType != TYPE_CLOUD || open(cloud(cloudSource, cloudSource.baseTime
                    + (cloudSource.fragments == null || cloudSource.fragments.length == 0 ? 0 : cloudSource.fragments[0].getStart())));
            if (!opened) {
                started = false;
                post(503, 0, null);
            }
        }
    }

    /** Ends the feed playing and makes this one (if any) the player's; true when there is one. */
    private static boolean open(Closeable next) {
        try {
            if (feed != null) {
                feed.close();
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        feed = next;
        feedNumber++;
        return next != null;
    }

    /** The camera's video straight from it: live (from 0) or SD card playback from (s). */
    private static Closeable watch(String uid, long from) {
        CameraStandIn camera = camera(uid);
        final int number = feedNumber + 1;
        return camera == null ? null : camera.watch(from, (id, type, data) -> frame(number, data.getData(), data.getSize(), data.getTime_stamp()));
    }

    /**
     * Plays a cloud start's files from (s), at the pace their times give: each file's frames, with
     * the record times the file gives them, spread over its length. Null when no file holds that time.
     */
    private static Closeable cloud(final CloudSource c, final long from) {
        int first = -1;
        for (int i = 0; c.fragments != null && i < c.fragments.length && first < 0; i++) {
            first = c.baseTime + c.fragments[i].getStart() + c.fragments[i].getLen() > from ? i : -1;
        }
        if (first < 0) {
            return null;
        }
        final int number = feedNumber + 1;
        final int firstFile = first;
        Thread thread = new Thread(() -> {
            for (int i = firstFile; i < c.fragments.length; i++) {
                long start = c.baseTime + c.fragments[i].getStart();
                byte[] file = download(c, start);
                if (file == null) {
                    break;
                }
                List<byte[]> frames = new ArrayList<>();
                List<Long> times = new ArrayList<>();
                for (int[] at = ShadowCloudPlayback.frameAt(file, 0, file.length - CLOUD_FILE_TAIL, true); at != null;
                     at = ShadowCloudPlayback.frameAt(file, at[2], file.length - CLOUD_FILE_TAIL, true)) {
                    frames.add(Arrays.copyOfRange(file, at[1], at[2]));
                    times.add(ByteBuffer.wrap(file, at[0], Long.BYTES).getLong());
                }
                long frameMillis = frames.isEmpty() ? 0 : c.fragments[i].getLen() * 1000L / frames.size();
                for (int n = 0; n < frames.size(); n++) {
                    long time = times.get(n);
                    if (time < from * 1000) {
                        continue;
                    }
                    if (frame(number, frames.get(n), frames.get(n).length, time) != 0) {
                        return;
                    }
                    try {
                        Thread.sleep(frameMillis);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
            synchronized (PLAYER) {
                stopped(number);
            }
        }, "standin-cloud-" + c.deviceId);
        thread.setDaemon(true);
        thread.start();
        return thread::interrupt;
    }

    /**
     * A cloud file as the library fetches it: its signed address from the files' host
     * (fileget_presignurl, as the signed-in user), then the file; null when either fails.
     */
    private static byte[] download(CloudSource c, long start) {
        try {
            HttpURLConnection sign = (HttpURLConnection) new URL(c.host + "fileget_presignurl?deviceid=" + encode(c.deviceId)
                    + "&userid=" + encode(c.uid) + "&starttime=" + start
                    + "&filetype=" + encode(c.fileType) + "&expiration=" + c.expire + "&bindtype=" + c.bindType).openConnection();
            sign.setRequestProperty("uid", c.uid);
            sign.setRequestProperty("api-token", c.apiToken);
            JsonObject reply;
            try (Reader in = new InputStreamReader(sign.getInputStream(), StandardCharsets.UTF_8)) {
                reply = JsonParser.parseReader(in).getAsJsonObject();
            }
            if (reply.get("code").getAsInt() != StateCode.SUCCESS.code || !reply.has("data")) {
                return null;
            }
            ByteArrayOutputStream file = new ByteArrayOutputStream();
            try (InputStream in = new URL(reply.getAsJsonObject("data").get("url").getAsString()).openStream()) {
                byte[] buffer = new byte[8192];
                for (int read; (read = in.read(buffer)) > 0; ) {
                    file.write(buffer, 0, read);
                }
            }
            return file.toByteArray();
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    /**
     * One frame for the player from the feed numbered number: decoded, counted, recorded while
     * recording. The first starts the video; each second the frame rate and bit rate are reported.
     * -1 when the player does not take it (not started, an older feed, nothing in it).
     */
    private static int frame(int number, byte[] data, int len, long time) {
        synchronized (PLAYER) {
            if (!started || number != feedNumber || data == null || len <= 0) {
                return FAILED;
            }
            picture = ShadowDecoder.picture(data, Math.min(len, data.length));
            pictureTime = time;
            framesPlayed++;
            if (!playing) {
                playing = true;
                post(518, 0, null);
                post(502, 0, null);
            }
            long now = System.currentTimeMillis();
            windowFrames++;
            windowBytes += len;
            if (windowStart == 0) {
                windowStart = now;
            } else if (now - windowStart >= 1000) {
                fps = (int) (windowFrames * 1000L / (now - windowStart));
                post(515, fps, null);
                DorbevoNative.getInstance().postEventFromJave(516, (int) (windowBytes * 8 * 1000 / (now - windowStart)), 1000, null);
                windowStart = now;
                windowFrames = 0;
                windowBytes = 0;
            }
            if (recordPath != null) {
                callback("recWriteRecordVideo", new Class<?>[]{Object.class, byte[].class},
                        new WeakReference<>(DorbevoNative.getInstance()), i420(picture));
                if ((now - recordStart) / 1000 > recordSeconds) {
                    post(510, ++recordSeconds, null);
                }
            }
            return 0;
        }
    }

    /** The feed numbered number, the player's, has ended or has nothing: the video stops. */
    private static void stopped(int number) {
        if (number == feedNumber) {
            playing = false;
            post(503, 0, null);
        }
    }

    /** A picture (width, height, brightness) in I420 planes, as the recorder takes it. */
    private static byte[] i420(int[] picture) {
        int pixels = picture[0] * picture[1];
        byte[] yuv = new byte[pixels * 3 / 2];
        Arrays.fill(yuv, 0, pixels, (byte) picture[2]);
        Arrays.fill(yuv, pixels, yuv.length, (byte) 128);
        return yuv;
    }

    private static String encode(String s) throws IOException {
        return URLEncoder.encode(String.valueOf(s), "UTF-8");
    }

    @Implementation
    protected int nativePlayerSetWaveoutState(int state) {
        waveout = state;
        post(state != 0 ? 513 : 514, 0, null);
        return 0;
    }

    @Implementation
    protected int nativePlayerIsWaveout() {
        return waveout;
    }

    @Implementation
    protected int nativePlayerSetScale(float scale, int x, int y) {
        return 0;
    }

    @Implementation
    protected void nativePlayerStop() {
        synchronized (PLAYER) {
            open(null);
            started = false;
            if (playing) {
                playing = false;
                post(503, 0, null);
            }
        }
    }

    @Implementation
    protected int nativePlayerIsPlaying() {
        return playing ? 1 : 0;
    }

    @Implementation
    protected int nativePlayerSetTransform(int rotate, int mirror) {
        return 0;
    }

    @Implementation
    protected int nativePlayerSetSharpness(float sharpness) {
        return 0;
    }

    @Implementation
    protected void nativePlayerDestroy() {
        synchronized (PLAYER) {
            open(null);
            started = false;
            playing = false;
        }
    }

    @Implementation
    protected void nativePlayerUpdateSurface(Object surface) {
    }

    @Implementation
    protected void nativePlayerStartTalk(String uid) {
        talkingTo = camera(uid);
    }

    @Implementation
    protected void nativePlayerStopTalk() {
        talkingTo = null;
    }

    @Implementation
    protected int nativePlayerIsTalking(String uid) {
        return talkingTo != null ? 1 : 0;
    }

    @Implementation
    protected int nativePlayerIsRecording() {
        return recordPath != null ? 1 : 0;
    }

    /**
     * Recording needs a playing stream. As the library does, it records through DorbevoNative's
     * MediaCodec callbacks: at the picture's size and the stream's rate, each picture decoded from
     * then on, and the time recorded each second.
     */
    @Implementation
    protected int nativePlayerStartRecord(String fileName) {
        synchronized (PLAYER) {
            if (!playing || fileName == null) {
                return FAILED;
            }
            int started = (Integer) callback("recStartMediaCodec", new Class<?>[]{Object.class, String.class, int.class, int.class, int.class},
                    new WeakReference<>(DorbevoNative.getInstance()), fileName, fps, picture[0], picture[1]);
            if (started != 0) {
                post(507, 0, null);
                return 0;
            }
            recordPath = fileName;
            recordStart = System.currentTimeMillis();
            recordSeconds = 0;
            post(506, 0, fileName.getBytes());
            return 0;
        }
    }

    @Implementation
    protected int nativePlayerStopRecord() {
        String path;
        synchronized (PLAYER) {
            path = recordPath;
            if (path == null) {
                return FAILED;
            }
            recordPath = null;
        }
        callback("recStopMediaCodec", new Class<?>[]{Object.class}, new WeakReference<>(DorbevoNative.getInstance()));
        post(508, 0, path.getBytes());
        return 0;
    }

    /** Calls one of DorbevoNative's static callbacks, as the library does through JNI. */
    private static Object callback(String name, Class<?>[] types, Object... args) {
        try {
            Method method = DorbevoNative.class.getDeclaredMethod(name, types);
            method.setAccessible(true);
            return method.invoke(null, args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The snapshot is the picture decoded last, saved as JPEG. */
    @Implementation
    protected int nativePlayerSnapShot(String fileName) {
        int[] last;
        synchronized (PLAYER) {
            last = playing ? picture : null;
        }
        if (last == null || fileName == null) {
            return FAILED;
        }
        post(write(fileName, last) ? 504 : 505, 0, fileName.getBytes());
        return 0;
    }

    private static boolean write(String path, int[] last) {
        Bitmap picture = Bitmap.createBitmap(last[0], last[1], Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.rgb(last[2], last[2], last[2]));
        try (FileOutputStream out = new FileOutputStream(path)) {
            return picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return false;
        } finally {
            picture.recycle();
        }
    }

    @Implementation
    protected int nativePutOutsideAudio(byte[] buf, int len, int codecType, long timestamp, int frameType) {
        return 0;
    }

    /** A frame the app hands on (type 4 sources): played as one from the camera. */
    @Implementation
    protected int nativePutOutsideVideo(byte[] buf, int len, int frameRate, long timestamp, int frameType) {
        synchronized (PLAYER) {
            return sourceType == TYPE_LIVE || sourceType == TYPE_SD || sourceType == TYPE_CLOUD ? FAILED
                    : frame(feedNumber, buf, len, timestamp);
        }
    }

    @Implementation
    protected String nativeVersion() {
        return "standin";
    }
}
