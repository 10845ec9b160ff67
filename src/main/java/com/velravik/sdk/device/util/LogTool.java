/*
 * Gates Android logcat output behind static debug flags and appends timestamped command-journey
 * lines to one text file per day. The flags are process-wide statics read by every log call, so
 * setDebugCmd and setDebugData affect all callers at once. writeJourEventLog stamps the current
 * time, resolves a directory through SdkManager's context in getSaveDirPath, creates or reuses
 * that day's file in getCrashFile, then appends one tab-separated line. Without a context or a
 * usable file, the journey line is dropped.
 */
package com.velravik.sdk.device.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.velravik.sdk.device.SdkManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LogTool {
    //log tag
    private static final String LOG_DATA = "Velravik-JNI-DATA";
    private static final String LOG_CMD = "Velravik-JNI-CMD";
    private static final String JOURNEY_DIR = "CmdJourney";
    private static final String SUFFIX = ".txt";
    /**
     * Public and non-final, so callers can flip it directly as well as through setDebugCmd; it
     * gates both logCmd and logError.
     */
    public static boolean debug_cmd = false; // 打印命令日志,方便调试
    private static boolean debug_data = false; // 打印数据日志
    /**
     * No method in this class changes it, so logArray prints nothing unless this initial value is
     * altered.
     */
    private static boolean debug_array = false; // 打印一串字节序

    /**
     * Defaults to on, so reportCmdJourney writes to disk on every call.
     */
    private static boolean reportJourney = true; // 上报用户行为

    public final static void setDebugCmd(boolean debug) {
        debug_cmd = debug;
    }

    public final static void setDebugData(boolean debug) {
        debug_data = debug;
    }

    public final static void logCmd(String text) {
        if (debug_cmd) {
            Log.i(LOG_CMD, text);
        }
    }

    public final static void logData(String text) {
        if (debug_data) {
            Log.e(LOG_DATA, text);
        }
    }

    /**
     * Shares the command flag and tag with logCmd but logs at error level.
     */
    public static void logError(String text) {
        if (debug_cmd) {
            Log.e(LOG_CMD, text);
        }
    }

    public static void reportCmdJourney(String text) {
        if (reportJourney)
            writeJourEventLog(text);
    }

    /**
     * Prints each byte as a signed int (0xFF becomes -1) and flushes a logcat line once the buffer
     * reaches 100 characters, keeping entries short; with the flag on, a null array throws
     * NullPointerException.
     */
    public static void logArray(byte[] data) {
        if (debug_array) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < data.length; i++) {
                sb.append((int) data[i]).append(" ");
                if (sb.length() >= 100) {
                    Log.d(LOG_DATA, sb.toString());
                    sb = new StringBuilder();
                }
            }
            // Emits the remainder, which is empty when the last byte triggered a flush.
            Log.d(LOG_DATA, sb.toString());
        }

    }

    /**
     * 动态上报用户行为日志
     */
    public static void writeJourEventLog(String text) {
        // One timestamp picks both the file's date and the line's time, so a line written just
        // after midnight lands in the file matching its own stamp.
        long currentTime = System.currentTimeMillis();
        File crashFile = getCrashFile(currentTime);
        if (crashFile == null) {
            return;
        }
        try {
            // Append mode keeps the lines already written that day.
            FileWriter fw = new FileWriter(crashFile, true);
            PrintWriter printWriter = new PrintWriter(fw);
            //时间
            printWriter.append(formatTime(currentTime, "yyyy-MM-dd HH:mm:ss:SS"));
            printWriter.append("\t");
            printWriter.append(text);
            printWriter.append("\n");
            // PrintWriter records write errors instead of throwing, so the catches only see
            // failures opening the FileWriter; close flushes and releases both writers.
            printWriter.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 格式化日期
     */
    private static String formatTime(long time, String pattern) {
        // A fresh formatter per call keeps SimpleDateFormat state from being shared between
        // threads.
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return format.format(new Date(time));
    }

    /**
     * 获取日志保存路径
     */
    @SuppressLint("NewApi")
    private static String getSaveDirPath() {
        // With no context set in SdkManager this returns null, and writeJourEventLog then skips
        // the write.
        Context context = SdkManager.get().getContext();
        if (context != null) {
            String path;
            // Uses internal storage when the app has no external files directory, or when external
            // storage is not mounted and is also removable; otherwise it takes the app's external
            // files directory.
            File externalDir = context.getExternalFilesDir(null);
            if (externalDir == null || !Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)
                    && Environment.isExternalStorageRemovable()) {
                // The package name is appended even inside the app's own files directory, giving
                // files/<package>/CmdJourney.
                path = context.getFilesDir().getAbsolutePath()
                        + File.separator + context.getPackageName() + File.separator + JOURNEY_DIR;
            } else {
                path = externalDir.getAbsolutePath()
                        + File.separator
                        + context.getPackageName() + File.separator + JOURNEY_DIR;
            }
            File dir = new File(path);
            // If mkdirs fails, createNewFile in getCrashFile throws IOException and that call
            // writes nothing.
            if (!dir.exists() || !dir.isDirectory()) {
                dir.mkdirs();
            }
            return path;
        } else {
            return null;
        }
    }

    private static File getCrashFile(long currentTime) {
        String dir;
        if ((dir = getSaveDirPath()) != null) {
            // The name is the yyyy-MM-dd date followed by -Cmd_Journey.txt, so each calendar day
            // gets its own file.
            File file = new File(dir, formatTime(currentTime, "yyyy-MM-dd") + "-Cmd_Journey" + SUFFIX);
            if (file.exists() && file.isFile()) {
                return file;
            } else {
                try {
                    // Only an IOException makes this return null; otherwise the new file is
                    // returned for appending.
                    file.createNewFile();
                } catch (IOException ignored) {
                    return null;
                }
                return file;
            }
        } else {
            return null;
        }

    }
}
