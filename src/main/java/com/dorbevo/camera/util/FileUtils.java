/*
 * Builds the paths where snapshots, recordings, their thumbnails and device previews are saved,
 * each under the base folder, then the account, then the kind. It also builds the path of the
 * app's disk cache folder. The private dir helper creates the folder on every call, and timeStamp
 * and the suffix helper shape the file names. The builders without an account parameter take the
 * signed-in account from the stored settings. It also deletes single files and clears Glide's
 * memory cache.
 */
package com.dorbevo.camera.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.dorbevo.camera.base.BaseApplication;
import com.dorbevo.camera.util.preference.GlobalPrefs;
import com.velravik.sdk.platform.entity.device.Device;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Where snapshots, recordings and thumbnails are kept: under the app's external files folder (its
 * own files folder when there is none), one folder per account.
 */
public class FileUtils {
    private static final String SNAPSHOT = "snapshot";
    private static final String RECORD = "record";
    private static final String THUMB = "thumb";
    private static final String PREVIEW = "preview";

    /**
     * getExternalFilesDir returns null when shared storage is not available, so paths then fall
     * back to internal storage.
     */
    private static File baseDir() {
        File dir = BaseApplication.mCtx.getExternalFilesDir(null);
        return dir != null ? dir : BaseApplication.mCtx.getFilesDir();
    }

    /**
     * Joins the names as nested folders, so ("acc", "record") gives base/acc/record, and creates
     * any missing folder before returning the path.
     */
    private static String dir(String... names) {
        File dir = baseDir();
        for (String name : names) {
            dir = new File(dir, name);
        }
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    private static String timeStamp() {
        // Millisecond precision keeps apart two names made within the same second; Locale.US keeps
        // the digits ASCII whatever the phone's language.
        return new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
    }

    private static String suffix(String suffix) {
        // "mp4" and ".mp4" both yield ".mp4".
        return suffix.startsWith(".") ? suffix : "." + suffix;
    }

    public static String getSnapshotDir(String account) {
        return dir(account, SNAPSHOT);
    }

    public static String getSavedScreenShotPath(String dir, Device device) {
        // Unlike the other builders, this one does not create the folder; the caller's dir is used
        // as given and the name always ends in .jpg.
        return dir + File.separator + device.getAlias() + "_" + timeStamp() + ".jpg";
    }

    public static String getRecordFilePath(String account, String alias, int channel, String suffix) {
        return dir(account, RECORD) + File.separator + alias + "_" + channel + "_" + timeStamp() + suffix(suffix);
    }

    /**
     * Doorbells record in portrait; the name says so.
     */
    public static String getRecordFilePathPortraitBell(String account, String alias, int channel, String suffix) {
        return dir(account, RECORD) + File.separator + alias + "_" + channel + "_portrait_" + timeStamp() + suffix(suffix);
    }

    /**
     * Fisheye recordings carry the view configuration they were made with.
     */
    public static String getRecordFilePathPortraitFisher(String account, String deviceId, int channel, String configText, String suffix) {
        return dir(account, RECORD) + File.separator + deviceId + "_" + channel + "_" + configText + "_" + timeStamp() + suffix(suffix);
    }

    /**
     * The thumbnail of a recording: its file name with the suffix replaced by .jpg, in the
     * account's thumbnail folder.
     */
    public static String getRecordFileThumbPath(String account, String recordPath, String suffix) {
        String name = new File(recordPath).getName();
        // Only an exact ending is stripped: "cam_1_x.mp4" with ".mp4" gives cam_1_x.jpg, while a
        // name that does not end in suffix stays whole, as in a.avi.jpg.
        if (name.endsWith(suffix)) {
            name = name.substring(0, name.length() - suffix.length());
        }
        return dir(account, THUMB) + File.separator + name + ".jpg";
    }

    private static String account() {
        // Read again on each call, so paths follow a change of signed-in account.
        return GlobalPrefs.getPreferences(BaseApplication.mCtx).account();
    }

    public static String getDorbevoSavedScreenShotPath(String deviceId, String suffix) {
        return dir(account(), SNAPSHOT) + File.separator + deviceId + "_" + timeStamp() + suffix(suffix);
    }

    public static String getDorbevoSavedRecordPath(String deviceId, String suffix) {
        return dir(account(), RECORD) + File.separator + deviceId + "_" + timeStamp() + suffix(suffix);
    }

    /**
     * One preview picture per device, overwritten by each new one.
     */
    public static String getPreviewThubSavePath(String deviceId) {
        return dir(account(), PREVIEW) + File.separator + deviceId + ".jpg";
    }

    public static File getDiskCacheDir(Context context, String name) {
        File cache = context.getExternalCacheDir();
        // Only builds the path; the folder itself is not created here.
        return new File(cache != null ? cache : context.getCacheDir(), name);
    }

    public static boolean deleteFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        // False for an empty path, a folder, a missing file or a failed delete.
        return file.isFile() && file.delete();
    }

    /**
     * Glide clears its memory cache on the main thread only.
     */
    public static void clearGlideMemoryCache() {
        // Posts the clear and returns at once, so the cache may still hold images when this method
        // returns.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Glide.get(BaseApplication.mCtx).clearMemory();
            }
        });
    }
}
