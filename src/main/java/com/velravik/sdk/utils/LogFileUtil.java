/*
 * Appends timestamped lines to a per-day text file when saving is switched on; it stays off until
 * openSaveFile(true) is called. Every public method that touches state is synchronized on the
 * class, so concurrent saveLog calls write whole entries one after another. The directory is the
 * external files directory when usable, else the internal one, each with a packageName/Log
 * subfolder.
 */
package com.velravik.sdk.utils;

import android.content.Context;
import android.os.Environment;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 打印日志到文件系统中
 */

public class LogFileUtil {

    private static final String LOG_DIR = "Log";

    /**
     * Global switch shared by all callers; while false, saveLog returns without touching storage.
     */
    private static boolean openSaveFile = false;

    synchronized public static void openSaveFile(boolean openSaveFile) {
        LogFileUtil.openSaveFile = openSaveFile;
    }

    synchronized public static boolean getSaveFileStatus() {
        return openSaveFile;
    }


    synchronized public static void saveLog(Context context, String logString) {
        if (openSaveFile == false) {
            return;
        }
        FileWriter fw = null;
        BufferedWriter bw = null;
        PrintWriter pw = null;
        try {
            // Append mode onto the day's file named by getFileName, so earlier entries of that day
            // are kept.
            fw = new FileWriter(getSaveDirPath(context) + File.separator + getFileName(), true);
            bw = new BufferedWriter(fw);
            pw = new PrintWriter(bw);
            // Each entry is the timestamp, six dashes, the message and a newline.
            pw.write(getCurrentTime()+"------");
            pw.write(logString);
            pw.write("\n");
            pw.flush();
        } catch (IOException ex) {
            ex.printStackTrace();
        } finally {
            //黄金准则：你开了多少流就要关闭多少流
            if (fw != null) {
                try {
                    fw.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (pw != null) {
                pw.close();
            }
        }
    }

    /**
     * Returns null only for a null context; otherwise creates the directory if needed before
     * returning its path.
     */
    private static String getSaveDirPath(Context context) {
        if (context == null) {
            return null;
        }

        String saveDir = "";

        // 优先保存到SD中
        File externalDir = context.getExternalFilesDir(null);
        // The external files directory is used when storage is mounted or built in (not
        // removable); otherwise the internal files directory.
        if (externalDir != null && (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)
            || !Environment.isExternalStorageRemovable())) {
            saveDir = externalDir.getAbsolutePath()
                + File.separator
                + context.getPackageName()
                + File.separator + LOG_DIR;
            // 如果SD不存在或无法使用，则进入缓存路径
        } else {
            saveDir = context.getFilesDir().getAbsolutePath() + File.separator
                + context.getPackageName() + File.separator
                + LOG_DIR;
        }

        File save = new File(saveDir);
        if (!save.exists() || !save.isDirectory()) {
            save.mkdirs();
        }

        return saveDir;
    }

    public static String getFileName() {
        // The day boundary follows the device's default time zone, so a new file starts at local
        // midnight.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis())) + ".txt";
    }

    public static String getCurrentTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis()));
    }
}
