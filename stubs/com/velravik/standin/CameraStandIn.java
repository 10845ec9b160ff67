// Stands in for the cameras behind the native device library (libvelravik_sdk_device and, for the
// same cameras, libdorbevo): it keeps each camera's state and answers the device commands from it.
package com.velravik.standin;

import com.velravik.sdk.device.bean.AvData;
import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.bean.LocalDevice;
import com.velravik.sdk.device.bean.RecordInfo;
import com.velravik.sdk.device.callback.OnConnectionStatusCallback;
import com.velravik.sdk.device.callback.OnLocalSearchCallback;
import com.velravik.sdk.device.callback.data.OnExtendDataCallback;
import com.velravik.sdk.device.callback.data.OnVideoDataCallback;
import com.velravik.sdk.device.constant.MsgType;
import com.velravik.sdk.device.service.BaseCmdRequest;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.standin.platform.PlatformStandIn;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.Closeable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One camera of the stand-in, and the registry of all of them (get, add, reset).
 */
public class CameraStandIn {
    /** The camera every fresh stand-in holds; the platform stand-in lists the same id. */
    public static final String TEST_CAMERA_ID = "DBVTEST000000001";
    public static final String DEFAULT_PASSWORD = "admin";
    /** The size of the picture a camera sees. */
    public static final int PICTURE_WIDTH = CameraStream.WIDTH;
    public static final int PICTURE_HEIGHT = CameraStream.HEIGHT;

    /** The camera is not known to the device layer. */
    public static final int ERR_UNKNOWN_DEVICE = 8020;
    /** The camera has nothing for this command (no SD card, unknown extend-data command). */
    public static final int ERR_NOT_SUPPORTED = -1;
    /** The camera can't be reached (offline); the SDK's connect failure, which RxHelper retries. */
    public static final int ERR_OFFLINE = 8009;
    /** The device name or password was refused. */
    public static final int ERR_AUTH = 8003;
    /** The SD card is busy formatting; callers count this as a format under way. */
    public static final int ERR_SD_BUSY = 3001;
    /** A status sent to the connection callback when a connection drops. */
    public static final int CONN_CLOSED = 0;

    /** Bytes before each video frame in SD card playback. */
    private static final int SD_FRAME_HEADER = 8;
    /** Days the app asks record flags of (today and the 91 before). */
    private static final int RECENT_DAYS = 92;
    /** Channels of the app's channel-name settings; a day's channel adds the day (Sun = 0). */
    private static final int STATUS_LIGHT = 1;
    private static final int RECORD_AUDIO = 2;
    private static final int MOTION_TRACKING = 22;
    private static final int LOOP_RECORD = 18;
    private static final int SLEEP = 21;
    private static final int MOTION_WEEK_PLAN = 3;
    private static final int SOUND_WEEK_PLAN = 23;
    private static final int MOTION_DAY_SWITCH = 50;
    private static final int SOUND_DAY_SWITCH = 70;
    /** A day's plan is this far after its day switch. */
    private static final int DAY_PLAN = 10;

    private static final Map<String, CameraStandIn> CAMERAS = new ConcurrentHashMap<>();
    static volatile OnConnectionStatusCallback connCallback;
    static volatile OnLocalSearchCallback searchCallback;
    static volatile OnExtendDataCallback extendCallback;

    static {
        reset();
    }

    public final String deviceId;
    public volatile boolean online = true;
    public volatile String password = DEFAULT_PASSWORD;
    public volatile String firmwareVersion = "1.0.0";
    public volatile long sdSize = 16L * 1024 * 1024 * 1024;
    public volatile long sdFree = 12L * 1024 * 1024 * 1024;
    /** The feature codes the camera's model has, comma separated, as the platform lists them. */
    public volatile String features = "";
    /** A camera of the Dorbevo backend: on joining the Wi-Fi it binds itself to the user (device/bind). */
    public volatile boolean bindsItself;
    /** The one Wi-Fi an unset camera waits for (name, password); null when it waits for none. */
    private volatile String[] waitingWifi;
    /** The last Wi-Fi the camera was sent (name, password), joined or refused; null until one is sent. */
    private volatile String[] sentWifi;
    volatile boolean formatting;
    volatile boolean connected;
    private CameraStream video;
    private CameraStream audio;
    /** Video opened straight to a player (libdorbevo's own connection to the camera). */
    private final List<CameraStream> watchers = new ArrayList<>();
    /** Video frames the camera has sent. */
    private long sentFrames;
    private final List<RecordInfo> records = new ArrayList<>();
    /** Bytes of media (talk audio) the app has sent to this camera. */
    private long received;
    /** Values set by Set* commands and the camera's own values, by key "Name#channel". */
    private final Map<String, Map<String, Object>> settings = new HashMap<>();

    private CameraStandIn(String deviceId) {
        this.deviceId = deviceId;
        factorySettings();
        long now = System.currentTimeMillis() / 1000;
        addRecord(now - 3 * 3600, 600, 2);
        addRecord(now - 3600, 60, 1);
    }

    /** The values a camera has out of the box. */
    private synchronized void factorySettings() {
        settings.clear();
        setting("BatteryStatus", 1).put("has_battery_size", true);
        setting("BatteryStatus", 1).put("battery_size", 100);
        setting("BatteryStatus", 1).put("battery_free", 80);
        setting("NetInfo", 1).put("ipaddr", "127.0.0.1");
        setting("Video", 1).put("video_quality", 60);
        setting("DeviceInfo", 0).put("product_mode", "IPC_100");
        // the app's channel-name settings, in its texts (v:value, dp:day,from,to in minutes): status
        // light and audio recording on, motion tracking off, loop recording on, camera awake, and
        // motion and sound notifying every day all day
        setting("ChannelName", STATUS_LIGHT).put("chan_name", "v:1");
        setting("ChannelName", RECORD_AUDIO).put("chan_name", "v:1");
        setting("ChannelName", MOTION_TRACKING).put("chan_name", "v:0");
        setting("ChannelName", LOOP_RECORD).put("chan_name", "v:1");
        setting("ChannelName", SLEEP).put("chan_name", "v:0");
        for (int day = 0; day < 7; day++) {
            for (int daySwitch : new int[]{MOTION_DAY_SWITCH, SOUND_DAY_SWITCH}) {
                setting("ChannelName", daySwitch + day).put("chan_name", "v:1");
                setting("ChannelName", daySwitch + DAY_PLAN + day).put("chan_name", "dp:" + day + ",0,1440");
            }
        }
    }

    /** The channel of Sunday's plan in the week plan on channel weekPlan (3 motion, 23 sound); 0 for another. */
    private static int dayPlans(int weekPlan) {
        return weekPlan == MOTION_WEEK_PLAN ? MOTION_DAY_SWITCH + DAY_PLAN : weekPlan == SOUND_WEEK_PLAN ? SOUND_DAY_SWITCH + DAY_PLAN : 0;
    }

    private String channelText(int channel) {
        return String.valueOf(setting("ChannelName", channel).get("chan_name"));
    }

    /** A snapshot of what the camera sees, in its stream's frame form. */
    public byte[] snapshot() {
        return CameraStream.frame();
    }

    /**
     * The camera detects motion, or sound: with that detection on (SetAlarm, channel 1), the
     * camera on line, and now on a day that notifies and within its plan, it reports the alarm
     * with its snapshot to the platform; false when it did not.
     */
    public boolean detect(boolean sound) {
        return detect(sound, System.currentTimeMillis());
    }

    /** The same at the camera's local time at (ms). */
    public boolean detect(boolean sound, long at) {
        Object level = setting("Alarm", 1).get(sound ? "opensound_detection" : "motion_detection");
        if (!online || level == null || (Integer) level == 0) {
            return false;
        }
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(at);
        int day = time.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int minute = time.get(Calendar.HOUR_OF_DAY) * 60 + time.get(Calendar.MINUTE);
        int daySwitch = (sound ? SOUND_DAY_SWITCH : MOTION_DAY_SWITCH) + day;
        String[] plan = channelText(daySwitch + DAY_PLAN).substring(3).split(",");
        if (!"v:1".equals(channelText(daySwitch)) || minute < Integer.parseInt(plan[1]) || minute >= Integer.parseInt(plan[2])) {
            return false;
        }
        PlatformStandIn.alarm(deviceId, sound ? 2 : 1, snapshot());
        return true;
    }

    public static CameraStandIn get(String deviceId) {
        return deviceId == null ? null : CAMERAS.get(deviceId);
    }

    public static List<CameraStandIn> all() {
        return new ArrayList<>(CAMERAS.values());
    }

    public static CameraStandIn add(String deviceId) {
        CameraStandIn camera = new CameraStandIn(deviceId);
        CAMERAS.put(deviceId, camera);
        return camera;
    }

    /** A new camera, off line and waiting for the Wi-Fi ssid with password (placed by a run or test). */
    public static CameraStandIn waitingFor(String deviceId, String ssid, String password) {
        CameraStandIn camera = add(deviceId);
        camera.online = false;
        camera.waitingWifi = new String[]{ssid, password};
        return camera;
    }

    /**
     * The camera is sent a Wi-Fi (smart link, AP configuration): it joins only the one it waits
     * for. A Dorbevo-backend camera then binds itself to the user uid, when it is given one, on
     * that backend. True when it joined.
     */
    public boolean join(String ssid, String password, String uid) {
        synchronized (this) {
            String[] wifi = waitingWifi;
            if (wifi == null || !wifi[0].equals(ssid) || !wifi[1].equals(password)) {
                sentWifi = new String[]{ssid, password};
                return false;
            }
            waitingWifi = null;
        }
        if (bindsItself && uid != null) {
            bind(uid, String.valueOf(setting("DeviceInfo", 0).get("product_mode")));
        }
        online = true;
        sentWifi = new String[]{ssid, password};
        return true;
    }

    /** The last Wi-Fi the camera was sent (name, password), once it has joined or refused it; or null. */
    public String[] sentWifi() {
        return sentWifi;
    }

    /** The camera's MAC address, fixed by its id (a locally administered one). */
    private String mac() {
        int h = deviceId.hashCode();
        return String.format("02:00:%02X:%02X:%02X:%02X", h >>> 24, (h >> 16) & 0xFF, (h >> 8) & 0xFF, h & 0xFF);
    }

    /** The camera's Wi-Fi address (NetInfo) as the backend keeps it: a number, first byte lowest. */
    private long localIp() {
        String[] parts = String.valueOf(setting("NetInfo", 1).get("ipaddr")).split("\\.");
        long ip = 0;
        for (int i = parts.length - 1; i >= 0; i--) {
            ip = ip << 8 | Integer.parseInt(parts[i]);
        }
        return ip;
    }

    /** The camera's own device/bind call to the Dorbevo backend (the platform stand-in): its model, MAC and address. */
    private void bind(String uid, String model) {
        try {
            URL url = new URL("http://127.0.0.1:" + PlatformStandIn.port() + "/device/bind?uid=" + URLEncoder.encode(uid, "UTF-8")
                    + "&uuid=" + URLEncoder.encode(deviceId, "UTF-8") + "&type=" + URLEncoder.encode(model, "UTF-8")
                    + "&mac=" + URLEncoder.encode(mac(), "UTF-8") + "&local_ip=" + localIp());
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestProperty("uuid", deviceId);
            connection.getInputStream().close();
            connection.disconnect();
        } catch (IOException e) {
            // the backend was not reached: the camera stays unbound
        }
    }

    /** Back to the one test camera in its first state. */
    public static void reset() {
        for (CameraStandIn camera : CAMERAS.values()) {
            camera.stream(true, false);
            camera.stream(false, false);
            camera.stopWatchers();
        }
        CAMERAS.clear();
        add(TEST_CAMERA_ID);
    }

    /** The stored values of a setting; a Get* command of the same name reads them back. */
    public synchronized Map<String, Object> setting(String name, int channel) {
        String key = name + "#" + channel;
        Map<String, Object> values = settings.get(key);
        if (values == null) {
            values = new HashMap<>();
            settings.put(key, values);
        }
        return values;
    }

    public synchronized void addRecord(long startTime, int length, int recordType) {
        RecordInfo info = new RecordInfo();
        info.setStart_time(startTime);
        info.setLength(length);
        setField(info, "record_type", recordType);
        records.add(info);
    }

    public synchronized List<RecordInfo> records() {
        return new ArrayList<>(records);
    }

    /** Empties the SD card: all space free, no records. */
    public synchronized void formatSd() {
        sdFree = sdSize;
        records.clear();
    }

    public synchronized long received() {
        return received;
    }

    public synchronized long sentFrames() {
        return sentFrames;
    }

    synchronized void sent() {
        sentFrames++;
    }

    /**
     * Opens the camera's video straight to a player: live when from is 0, else SD card playback
     * from that time (s). Null when the camera is off line or has no record from then; close stops it.
     */
    public synchronized Closeable watch(long from, OnVideoDataCallback sink) {
        long start = from == 0 ? 0 : playFrom(from);
        if (!online || start < 0) {
            return null;
        }
        final CameraStream stream = new CameraStream(this, true, 0, start * 1000, sink);
        watchers.add(stream);
        return () -> {
            stream.running = false;
            synchronized (this) {
                watchers.remove(stream);
            }
        };
    }

    /** Where SD card playback asked for at (s) begins: at, or the start of the next record; -1 if none. */
    private synchronized long playFrom(long at) {
        long from = -1;
        for (RecordInfo record : records) {
            if (record.getStart_time() + record.getLength() > at) {
                long start = Math.max(at, record.getStart_time());
                from = from < 0 ? start : Math.min(from, start);
            }
        }
        return from;
    }

    private synchronized void stopWatchers() {
        for (CameraStream stream : watchers) {
            stream.running = false;
        }
        watchers.clear();
    }

    /** Keeps the count of media (talk audio) bytes the app sends. */
    public synchronized void receive(int bytes) {
        received += bytes;
    }

    /** Takes the camera off line; an open connection drops and the callback hears it. */
    public void setOnline(boolean online) {
        this.online = online;
        if (!online) {
            disconnect();
        }
    }

    void disconnect() {
        stream(true, false);
        stream(false, false);
        stopWatchers();
        if (connected) {
            connected = false;
            OnConnectionStatusCallback callback = connCallback;
            if (callback != null) {
                callback.onChanged(deviceId, CONN_CLOSED);
            }
        }
    }

    /** Starts or stops this camera's live video or audio. */
    private synchronized void stream(boolean isVideo, boolean on) {
        CameraStream current = isVideo ? video : audio;
        if (on && current == null) {
            current = new CameraStream(this, isVideo);
        } else if (!on && current != null) {
            current.running = false;
            current = null;
        }
        if (isVideo) {
            video = current;
        } else {
            audio = current;
        }
    }

    static void search() {
        OnLocalSearchCallback callback = searchCallback;
        if (callback == null) {
            return;
        }
        for (CameraStandIn camera : CAMERAS.values()) {
            if (camera.online) {
                LocalDevice device = new LocalDevice();
                setField(device, "device_id", camera.deviceId);
                callback.onDeviceSearched(0, device);
            }
        }
    }

    /** Answers one command; cmd is the simple name of its command class. */
    static int command(String cmd, CmdDeviceInfo info, BaseCmdRequest request, BaseCmdResponse response) {
        if ("CloseAllConn".equals(cmd)) {
            for (CameraStandIn camera : CAMERAS.values()) {
                camera.disconnect();
            }
            return 0;
        }
        CameraStandIn camera = get(info.getDevice_id());
        if (camera == null) {
            return ERR_UNKNOWN_DEVICE;
        }
        if (!camera.online) {
            return ERR_OFFLINE;
        }
        if (!camera.password.equals(info.getDevice_pass())) {
            return ERR_AUTH;
        }
        camera.connected = true;
        return camera.answer(cmd, request, response);
    }

    private synchronized int answer(String cmd, BaseCmdRequest request, BaseCmdResponse response) {
        Map<String, Object> fields = fieldsOf(request, BaseCmdRequest.class);
        int channel = fields.containsKey("ch_no") ? (Integer) fields.get("ch_no")
                : fields.containsKey("channelNo") ? (Integer) fields.get("channelNo") : 0;
        switch (cmd) {
            case "CloseConn":
            case "DeviceReboot":
                disconnect();
                return 0;
            case "DeviceReset":
                factorySettings();
                disconnect();
                return 0;
            case "StartVideo":
            case "StopVideo":
            case "StartAudio":
            case "StopAudio":
                stream(cmd.endsWith("Video"), cmd.startsWith("Start"));
                return 0;
            case "SetChannelName":
                // channel 38 is the app's factory reset (SettingPresenterImpl.setFactoryReset)
                if (channel == 38) {
                    factorySettings();
                    return 0;
                }
                // a week plan is kept as the plans of its days, each read back on its own
                if (dayPlans(channel) != 0) {
                    for (String day : String.valueOf(fields.get("chan_name")).substring(3).split(";")) {
                        if (!day.isEmpty()) {
                            setting("ChannelName", dayPlans(channel) + Integer.parseInt(day.split(",")[0].trim())).put("chan_name", "dp:" + day);
                        }
                    }
                    return 0;
                }
                break;
            case "SendMediaData":
                receive(((AvData) fields.get("data")).getSize());
                return 0;
            case "SendExtendData":
                replyExtend((byte[]) fields.get("data"));
                return 0;
            case "SdFormat":
                if (sdSize == 0) {
                    return ERR_NOT_SUPPORTED;
                }
                formatting = true;
                return 0;
            case "GetSdcStatus":
                if (formatting) {
                    formatting = false;
                    formatSd();
                    return ERR_SD_BUSY;
                }
                setField(response, "status", sdSize == 0 ? 0 : 1);
                // in MB, as the app reads this reply (GetBaseInfo's sdc_ sizes are in bytes)
                setField(response, "sdSize", sdSize >> 20);
                setField(response, "sdFree", sdFree >> 20);
                setField(response, "formatProgress", 100);
                return 0;
            case "GetBaseInfo":
                setField(response, "sdc_size", sdSize);
                setField(response, "sdc_free", sdFree);
                break;
            case "GetChannelName":
                // channel 20 is the app's ask for the recent days with SD card records
                if (channel == 20) {
                    setField(response, "chan_name", recentRecordDays());
                    return 0;
                }
                if (dayPlans(channel) != 0) {
                    StringBuilder week = new StringBuilder("wp:");
                    for (int day = 0; day < 7; day++) {
                        week.append(day == 0 ? "" : ";").append(channelText(dayPlans(channel) + day).substring(3));
                    }
                    setField(response, "chan_name", week.toString());
                    return 0;
                }
                break;
            case "PlayRecord":
                long playFrom = playFrom((Long) fields.get("time_stamp"));
                if (playFrom < 0) {
                    return ERR_NOT_SUPPORTED;
                }
                // SD card playback takes the camera's video stream, from the time asked for
                stream(true, false);
                video = new CameraStream(this, true, SD_FRAME_HEADER, playFrom * 1000, null);
                return 0;
            case "StopPlayRecord":
                stream(true, false);
                return 0;
            case "RecordList":
                long from = fields.get("last_time") == null ? 0 : (Long) fields.get("last_time");
                int max = fields.get("get_num") == null ? 0 : (Integer) fields.get("get_num");
                List<RecordInfo> found = new ArrayList<>();
                for (RecordInfo record : records) {
                    if (record.getStart_time() + record.getLength() >= from && found.size() < max) {
                        RecordInfo copy = new RecordInfo();
                        copy.setStart_time(record.getStart_time());
                        copy.setLength(record.getLength());
                        setField(copy, "record_type", record.getRecord_type());
                        found.add(copy);
                    }
                }
                setField(response, "rec_lists", found);
                return 0;
            default:
                break;
        }
        String name = cmd.startsWith("Set") || cmd.startsWith("Get") ? cmd.substring(3) : cmd;
        if ("VideoQuality".equals(name)) {
            name = "Video";
        }
        if (cmd.startsWith("Get")) {
            fill(response, setting(name, channel));
        } else {
            setting(name, channel).putAll(fields);
        }
        return 0;
    }

    /**
     * Answers a JSON extend-data request {"cmd" or "method", "request_id"} on the extend-data
     * callback with {"request_id", "code", "body"}, the body being the values stored under cmd.
     */
    private void replyExtend(byte[] data) {
        final OnExtendDataCallback callback = extendCallback;
        if (callback == null || data == null) {
            return;
        }
        try {
            JSONObject request = new JSONObject(new String(data));
            Map<String, Object> values = setting(request.optString("cmd", request.optString("method")), 1);
            JSONObject reply = new JSONObject();
            reply.put("request_id", request.getInt("request_id"));
            reply.put("code", values.isEmpty() ? ERR_NOT_SUPPORTED : 0);
            reply.put("body", new JSONObject(values));
            final byte[] bytes = reply.toString().getBytes();
            new Thread(() -> callback.onRecieve(deviceId, MsgType.extend_data, bytes), "standin-extend").start();
        } catch (JSONException e) {
            // not a JSON request: the camera does not answer it
        }
    }

    /** "sd:" and a flag (1 = the SD card has records) for each recent day, oldest first. */
    private String recentRecordDays() {
        StringBuilder days = new StringBuilder("sd:");
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        day.add(Calendar.DAY_OF_MONTH, 1 - RECENT_DAYS);
        for (int i = 0; i < RECENT_DAYS; i++) {
            long start = day.getTimeInMillis() / 1000;
            day.add(Calendar.DAY_OF_MONTH, 1);
            long end = day.getTimeInMillis() / 1000;
            boolean has = false;
            for (RecordInfo record : records) {
                has |= record.getStart_time() < end && record.getStart_time() + record.getLength() > start;
            }
            days.append(i == 0 ? "" : ",").append(has ? 1 : 0);
        }
        return days.toString();
    }

    private static void fill(Object target, Map<String, Object> values) {
        for (Map.Entry<String, Object> value : values.entrySet()) {
            setField(target, value.getKey(), value.getValue());
        }
    }

    private static Map<String, Object> fieldsOf(Object source, Class<?> stop) {
        Map<String, Object> values = new HashMap<>();
        for (Class<?> c = source.getClass(); c != stop && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    values.put(field.getName(), field.get(source));
                } catch (IllegalAccessException ignored) {
                }
            }
        }
        return values;
    }

    /** Sets a declared field by name when the target has one of a fitting type. */
    static void setField(Object target, String name, Object value) {
        for (Class<?> c = target.getClass(); c != Object.class; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                field.set(target, value);
                return;
            } catch (NoSuchFieldException e) {
                // look in the super class
            } catch (IllegalAccessException | IllegalArgumentException e) {
                return;
            }
        }
    }
}
