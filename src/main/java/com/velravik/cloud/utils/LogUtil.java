/*
 * Static logging helpers in which every v/d/i/w/e overload returns -1 and produces no output.
 * Beyond those, formatMsg tags a message with the current local time, and compressZip appends one
 * UTF-8 line to the shared zip stream held in outputStream, doing nothing while that stream is
 * null. Two private helpers join varargs into one string and read a caller's simple class name
 * from the stack.
 */
package com.velravik.cloud.utils;

import java.io.FileOutputStream;
import java.util.Date;
import java.util.zip.ZipOutputStream;

/**
 * Logcat utils
 */
public class LogUtil {
    /**
     * 用于保存log到文件
     */
    private static final boolean SAVE_LOG = false;

    /**
     * All members are static, so the private constructor stops callers from creating instances.
     */
    private LogUtil() {
    }

    /**
     * 添加时间
     */
    public static String formatMsg(String msg) {
        // The timestamp is formatted in the JVM's default locale and time zone, so "ok" becomes
        // "ok ---- " followed by the local date and time.
        return msg + " ---- " + new Date(System.currentTimeMillis()).toLocaleString();
    }

    private static String getLogMessage(Object... args) {
        // A null or empty varargs array gives an empty string instead of throwing.
        if (args == null || args.length <= 0) {
            return "";
        }
        StringBuilder message = new StringBuilder();
        for (Object obj : args) {
            // Null elements are skipped without a placeholder, so (1, null, "a") gives "1 a ".
            if (args == null || obj == null) {
                continue;
            }
            // Each element is followed by one space, so a non-empty result always ends in a
            // trailing space.
            message.append(obj.toString()).append(' ');
        }

        return message.toString();
    }

    private static String getRunClassName() {
        // This picks a fixed stack frame, so adding or removing a method between the public caller
        // and this call changes which class is reported.
        String className = Thread.currentThread().getStackTrace()[4].getClassName();
        // Only the part after the last dot is kept: "com.x.Foo" gives "Foo", "a.Outer$Inner" gives
        // "Outer$Inner", and a name with no dot is returned whole because -1 + 1 is 0.
        return className.substring(className.lastIndexOf('.') + 1);
    }

    /**
     * 日志文件输出流
     */
    private static FileOutputStream fos;
    /**
     * 压缩文件输出流
     */
    private static ZipOutputStream outputStream;
    /**
     * 是否打开日志打印
     */
    public static final boolean isPrint = false;

    /**
     * 初始化log打印功能
     *
     * @param path  输出路径
     * @param token 用户登陆凭证
     */
    public static void initZip(String path, String token) {
    }

    /**
     * 反初始化
     */
    public static void uninitZip() {
    }

    /**
     * Compress to zip
     */
    public static void compressZip(String s) {
        // Until a zip stream has been assigned, each call returns here and the text is dropped.
        if (outputStream == null) {
            return;
        }
        try {
            // The newline makes each call one line of text in the zip data.
            s += "\n";
            outputStream.write(s.getBytes("utf-8"));
        } catch (Exception e) {
            // Any failure, including writing with no open zip entry, is printed and swallowed, so
            // callers never see an exception.
            e.printStackTrace();
        }

    }

    /**
     * Every level overload, whatever its arguments, returns -1 and ignores its input, so callers
     * cannot use the return value as a count of logged characters.
     */
    public static int v(Object msg) {
        return -1;
    }

    public static int d(Object msg) {
        return -1;
    }

    public static int i(Object msg) {
        return -1;
    }

    public static int w(Object msg) {
        return -1;
    }

    public static int e(Object msg) {
        return -1;
    }

    public static int v(Object msg, String tag) {
        return -1;
    }

    public static int d(Object msg, String tag) {
        return -1;
    }

    public static int i(Object msg, String tag) {
        return -1;
    }

    public static int w(Object msg, String tag) {
        return -1;
    }

    public static int e(Object msg, String tag) {
        return -1;
    }

    public static int v(String tag, String msg) {
        return -1;
    }

    public static int d(String tag, String msg) {
        return -1;
    }

    public static int i(String tag, String msg) {
        return -1;
    }

    public static int w(String tag, String msg) {
        return -1;
    }

    public static int e(String tag, String msg) {
        return -1;
    }

    public static int v(String tag, String msg, Throwable tr) {
        return -1;

    }

    public static int d(String tag, String msg, Throwable tr) {
        return -1;
    }

    public static int i(String tag, String msg, Throwable tr) {
        return -1;
    }

    public static int w(String tag, String msg, Throwable tr) {
        return -1;
    }

    public static int e(String tag, String msg, Throwable tr) {
        return -1;
    }

    public static int v(String tag, Object... args) {
        return -1;
    }

    public static int d(String tag, Object... args) {
        return -1;
    }

    public static int i(String tag, Object... args) {
        return -1;
    }

    public static int w(String tag, Object... args) {
        return -1;
    }

    public static int e(String tag, Object... args) {
        return -1;
    }

    public static int v(String msg) {
        return -1;
    }

    public static int d(String msg) {
        return -1;
    }

    public static int i(String msg) {
        return -1;
    }

    public static int w(String msg) {
        return -1;
    }

    public static int e(String msg) {
        return -1;
    }
}
