/*
 * Thin static wrappers over Android SharedPreferences. Each helper opens the file named by
 * prefsName in multi-process mode, then reads one typed value, or writes one and commits it at
 * once. Reads and writes share no state beyond the file itself, so any order of calls works. A
 * lazily made singleton keeps only a context.
 */
package com.dorbevo.network.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsUtil {
    /**
     * A preferences file name, passed as prefsName; the KEY_ constants below are entry names
     * within such a file.
     */
    public static final String GLOBAL_PREFS_FILE_NAME = "global.prefs.name";
    public static final String KEY_TOKEN = "token";
    public static final String KEY_REGION = "region";
    public static final String KEY_WEB_URL = "web_url";
    public static final String KEY_P2P_URL = "p2p_url";
    public static final String KEY_S3_URL = "s3_url";
    public static final String KEY_ACCOUNT = "account";
    public static final String KEY_PASSWORD = "password";
    public static final String KEY_UID = "uid";
    public static final String KEY_WIFI_INFO = "wifi_info";
    public static final String KEY_USER_CACHE = "user_cache";
    public static final String KEY_ACCOUNT_HISTORY = "account_history";

    public static final String SPLITTER = "_Splitter_";

    private static PrefsUtil mInstance;
    protected Context mContext;

    /**
     * Makes the instance on the first call and keeps that first context; later calls return the
     * same object and ignore ctx.
     */
    public static PrefsUtil getPreferences(Context ctx) {
        if (mInstance == null) {
            mInstance = new PrefsUtil(ctx);
        }
        return mInstance;
    }

    private PrefsUtil(Context ctx) {
        mContext = ctx;
    }

    /**
     * Android caches SharedPreferences per name within a process, so calling this for every read
     * does not reload the file each time.
     */
    public static SharedPreferences getSharedPreference(Context ctx, String prefsName) {
        return ctx.getSharedPreferences(prefsName, Context.MODE_MULTI_PROCESS);
    }

    public static SharedPreferences.Editor getEditor(Context ctx, String prefsName) {
        return ctx.getSharedPreferences(prefsName, Context.MODE_MULTI_PROCESS).edit();
    }

    /**
     * commit() writes synchronously on the calling thread, and its success flag is dropped here.
     */
    public static void putString(Context ctx, String prefsName, String name, String value) {
        getEditor(ctx, prefsName).putString(name, value).commit();
    }

    /**
     * Gives defVal when the key is absent; a value stored under another type makes
     * SharedPreferences throw ClassCastException.
     */
    public static String getString(Context ctx, String prefsName, String name, String defVal) {
        return getSharedPreference(ctx, prefsName).getString(name, defVal);
    }

    public static int getInt(Context ctx, String prefsName,
                            String name, int defVal) {
        return getSharedPreference(ctx, prefsName).getInt(name, defVal);
    }

    public static void putInt(Context ctx, String prefsName, String name, int value) {
        getEditor(ctx, prefsName).putInt(name, value).commit();
    }

    public static long getLong(Context ctx, String prefsName,
                              String name, long defVal) {
        return getSharedPreference(ctx, prefsName).getLong(name, defVal);
    }

    public static void putLong(Context ctx, String prefsName, String name, long value) {
        getEditor(ctx, prefsName).putLong(name, value).commit();
    }

    public static boolean getBoolean(Context ctx, String prefsName, String name, boolean defVal) {
        return getSharedPreference(ctx, prefsName).getBoolean(name, defVal);
    }

    public static void putBoolean(Context ctx, String prefsName, String name, boolean val) {
        getEditor(ctx, prefsName).putBoolean(name, val).commit();
    }
}
