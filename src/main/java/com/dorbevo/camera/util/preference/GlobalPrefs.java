/*
 * Wraps one shared preference file of app-wide values, plus one extra file per account. A single
 * instance reads and writes the account, uid and tokens, server addresses, the phone id and values
 * keyed by device. It is rebuilt when the application context changes. Each write goes through
 * apply, so it returns before the value reaches disk. Device audio states are also kept in an
 * in-memory map that loadAudioInfo fills from the file and saveAudioInfo keeps in step, while the
 * static methods skip the instance and open the per-account file on each call.
 */
package com.dorbevo.camera.util.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorbevo.network.base.utils.PrefsUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The app's stored settings: the signed-in account, the second backend's uid and tokens, the
 * server addresses it hands out, and small per-device values. Per-account values live in a
 * preference file named after the account.
 */
public class GlobalPrefs {
    // The second backend's client (com.dorbevo.network) reads the account, uid and token from
    // the same file under the same keys.
    private static final String PREFS_NAME = PrefsUtil.GLOBAL_PREFS_FILE_NAME;
    private static final String KEY_ACCOUNT = PrefsUtil.KEY_ACCOUNT;
    private static final String KEY_PASSWORD = PrefsUtil.KEY_PASSWORD;
    private static final String KEY_UID = PrefsUtil.KEY_UID;
    private static final String KEY_TOKEN = PrefsUtil.KEY_TOKEN;
    private static final String KEY_REFRESH_TOKEN = "refresh_token";
    private static final String KEY_EXPIRE_TIME = "expire_time";
    private static final String KEY_GAP_TIME = "gap_time";
    private static final String KEY_PHONE_UUID = "phone_uuid";
    private static final String KEY_WEB_URL = PrefsUtil.KEY_WEB_URL;
    private static final String KEY_P2P_URL = PrefsUtil.KEY_P2P_URL;
    private static final String KEY_S3_URL = PrefsUtil.KEY_S3_URL;
    private static final String KEY_REGION = PrefsUtil.KEY_REGION;
    private static final String KEY_SS = "brain_ss";
    private static final String KEY_NOTIFICATION_REQUEST = "app_notification_request";
    private static final String PREFIX_AUDIO = "audio_";
    private static final String PREFIX_DANA_UPDATE = "dana_update_";

    /**
     * Replaced whenever a different application context is passed to getPreferences.
     */
    private static GlobalPrefs sInstance;

    private final Context mAppContext;
    private final SharedPreferences mPrefs;
    /**
     * Device id to audio state; empty until loadAudioInfo or saveAudioInfo runs, even when states
     * are stored.
     */
    private final Map<String, Integer> mAudioInfo = new HashMap<>();

    private GlobalPrefs(Context context) {
        mAppContext = context.getApplicationContext();
        mPrefs = mAppContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized GlobalPrefs getPreferences(Context context) {
        // A new instance starts with an empty audio map, so loadAudioInfo has to run again after a
        // rebuild.
        if (sInstance == null || sInstance.mAppContext != context.getApplicationContext()) {
            sInstance = new GlobalPrefs(context);
        }
        return sInstance;
    }

    public void login(String account, String password) {
        // The password is written as given, in the same edit as the account.
        mPrefs.edit().putString(KEY_ACCOUNT, account).putString(KEY_PASSWORD, password).apply();
    }

    public String account() {
        return mPrefs.getString(KEY_ACCOUNT, "");
    }

    public String password() {
        return mPrefs.getString(KEY_PASSWORD, "");
    }

    public void saveUidAndToken(String uid, String token, String refreshToken, long expireTime) {
        // Written as two separate edits: the uid first, then the token, refresh token and expiry
        // through saveToken.
        mPrefs.edit().putString(KEY_UID, uid).apply();
        saveToken(token, refreshToken, expireTime);
    }

    public void saveToken(String token, String refreshToken, long expireTime) {
        // When nothing was saved, getRefreshToken reads "" and getExpireTime reads 0.
        mPrefs.edit().putString(KEY_TOKEN, token).putString(KEY_REFRESH_TOKEN, refreshToken)
                .putLong(KEY_EXPIRE_TIME, expireTime).apply();
    }

    public String getUid() {
        return mPrefs.getString(KEY_UID, "");
    }

    public String getRefreshToken() {
        return mPrefs.getString(KEY_REFRESH_TOKEN, "");
    }

    public long getExpireTime() {
        return mPrefs.getLong(KEY_EXPIRE_TIME, 0);
    }

    /**
     * Seconds the server's clock is ahead of the phone's.
     */
    public void setGapTime(int gapTime) {
        mPrefs.edit().putInt(KEY_GAP_TIME, gapTime).apply();
    }

    public int getGapTime() {
        return mPrefs.getInt(KEY_GAP_TIME, 0);
    }

    /**
     * A random id made once and kept for this installation.
     */
    public String getPhoneUuid() {
        // A null default tells an absent id from a stored one; apply makes the new id visible to
        // later reads at once, before it reaches disk.
        String uuid = mPrefs.getString(KEY_PHONE_UUID, null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            mPrefs.edit().putString(KEY_PHONE_UUID, uuid).apply();
        }
        return uuid;
    }

    public void saveBrain(String web, String p2p, String s3, String region, String ss) {
        // All five values go in one edit, so they are applied together.
        mPrefs.edit().putString(KEY_WEB_URL, web).putString(KEY_P2P_URL, p2p).putString(KEY_S3_URL, s3)
                .putString(KEY_REGION, region).putString(KEY_SS, ss).apply();
    }

    public String getP2pUrl() {
        return mPrefs.getString(KEY_P2P_URL, "");
    }

    public String getS3Url() {
        return mPrefs.getString(KEY_S3_URL, "");
    }

    public int getAppNotificationRequest() {
        return mPrefs.getInt(KEY_NOTIFICATION_REQUEST, 0);
    }

    public void setAppNotificationRequest(int request) {
        mPrefs.edit().putInt(KEY_NOTIFICATION_REQUEST, request).apply();
    }

    /**
     * These generic accessors use the app-wide file, not a per-account one.
     */
    public int getInt(String key, int defValue) {
        return mPrefs.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        mPrefs.edit().putInt(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return mPrefs.getString(key, defValue);
    }

    /**
     * Reads every device's stored audio state into memory.
     */
    public void loadAudioInfo() {
        mAudioInfo.clear();
        // Scans every stored key; audio keys holding anything other than an Integer are skipped.
        for (Map.Entry<String, ?> entry : mPrefs.getAll().entrySet()) {
            if (entry.getKey().startsWith(PREFIX_AUDIO) && entry.getValue() instanceof Integer) {
                // A key "audio_cam1" holding 2 becomes the entry cam1 -> 2.
                mAudioInfo.put(entry.getKey().substring(PREFIX_AUDIO.length()), (Integer) entry.getValue());
            }
        }
    }

    public void saveAudioInfo(String deviceId, int state) {
        // The map is updated first, so getAudioInfo sees the new state at once.
        mAudioInfo.put(deviceId, state);
        mPrefs.edit().putInt(PREFIX_AUDIO + deviceId, state).apply();
    }

    public int getAudioInfo(String deviceId) {
        Integer state = mAudioInfo.get(deviceId);
        // -1 means no state is known in memory for that device.
        return state == null ? -1 : state;
    }

    /**
     * Device id -> the firmware version for which the update was already offered.
     */
    public Map<String, String> getDanaUpdateInfos() {
        // Built from the file on each call; changing the returned map does not touch storage.
        Map<String, String> infos = new HashMap<>();
        for (Map.Entry<String, ?> entry : mPrefs.getAll().entrySet()) {
            if (entry.getKey().startsWith(PREFIX_DANA_UPDATE)) {
                // String.valueOf turns whatever type is stored into text, so a value under this
                // prefix that is not a string still appears.
                infos.put(entry.getKey().substring(PREFIX_DANA_UPDATE.length()), String.valueOf(entry.getValue()));
            }
        }
        return infos;
    }

    public void saveDanaUpdateInfo(String deviceId, String versionCode) {
        mPrefs.edit().putString(PREFIX_DANA_UPDATE + deviceId, versionCode).apply();
    }

    public void deleteDanaUpdateInfo(String deviceId) {
        // Removes only that device's entry, so getDanaUpdateInfos no longer lists it.
        mPrefs.edit().remove(PREFIX_DANA_UPDATE + deviceId).apply();
    }

    private static SharedPreferences accountPrefs(Context context, String account) {
        // The file name is the shared name, an underscore and the account, so each account gets
        // its own set of keys.
        return context.getSharedPreferences(PREFS_NAME + "_" + account, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String account, String key, String defValue) {
        return accountPrefs(context, account).getString(key, defValue);
    }

    public static void putString(Context context, String account, String key, String value) {
        accountPrefs(context, account).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String account, String key, boolean defValue) {
        return accountPrefs(context, account).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String account, String key, boolean value) {
        accountPrefs(context, account).edit().putBoolean(key, value).apply();
    }

    public static long getLong(Context context, String account, String key, long defValue) {
        return accountPrefs(context, account).getLong(key, defValue);
    }

    public static void putLong(Context context, String account, String key, long value) {
        accountPrefs(context, account).edit().putLong(key, value).apply();
    }
}
