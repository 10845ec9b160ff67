/*
 * Locates, names and verifies package files with a .pk2 suffix kept in a "Rom" directory.
 * generateFirmFileDir picks that directory and creates it. generateFirmFileName and
 * generateFirmFilePath build a full path from a name and a version. The check methods test a path
 * for an existing regular file and a matching MD5 digest.
 */
package com.velravik.firmupgrade.util;

import android.os.Environment;
import android.text.TextUtils;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.utils.MD5Util;

import java.io.File;
import java.io.IOException;

public class FirmUtil {

    private static String ROM_DIR = "Rom";
    private static final String SUFFIX = ".pk2";

    /**
     * A null path, a missing path or a directory all give false.
     */
    public static boolean checkIfExist(String path) {
        if (path != null) {
            File file = new File(path);
            if (file.exists() && file.isFile()) {
                return true;
            }
        }
        return false;
    }

    public static boolean checkFileMd5(String filePath, String md5) {
        File file = new File(filePath);
        try {
            // An IOException while hashing is printed and counted as a mismatch, so callers see
            // false.
            return MD5Util.checkMD5(md5, file);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean checkFileIfExistAndCorrect(String filePath, String md5) {
        File file = new File(filePath);
        if (file.exists() && file.isFile()) {
            String fileMd5 = MD5Util.calculateMD5(file);
            // A null or empty computed digest never matches, and the comparison ignores case so
            // upper- and lower-case hex strings agree.
            return !TextUtils.isEmpty(fileMd5) && fileMd5.equalsIgnoreCase(md5);
        }
        return false;
    }

    public static String generateFirmFileDir() {
        File dir;
        // App-private storage is used only when external storage is both unmounted and removable;
        // in every other case the external storage root is used.
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                && Environment.isExternalStorageRemovable()) {
            dir = new File(Velravik.get().getBuilder().getContext().getFilesDir() +
                    File.separator + ROM_DIR);
        } else {
            dir = new File(Environment.getExternalStorageDirectory() +
                    File.separator + ROM_DIR);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    public static String generateFirmFilePath(String fileName) {
        return generateFirmFileDir() + File.separator + fileName;
    }

    /**
     * For example, "cam" and "1.2" give "cam_1.2.pk2".
     */
    public static String generateFirmFileName(String fileName, String version) {
        return fileName + "_" + version + SUFFIX;
    }

}
