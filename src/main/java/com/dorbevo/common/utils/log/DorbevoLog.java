/*
 * Wraps android.util.Log behind one switch: until init(true) is called, every logging method
 * returns -1 and writes nothing. The overloads differ in how the tag is found (from the calling
 * class, from an object's class, or given) and in how the message is built; the forms taking two
 * Strings split the message into chunks of at most 1000 characters. When output is written, the
 * result is Log's own return value, or 1 from the splitting path.
 */
package com.dorbevo.common.utils.log;

import android.util.Log;

public final class DorbevoLog {

    /**
     * Shared by every caller in the process and false until init sets it.
     */
    private static boolean logEnable = false;

    private DorbevoLog() {
    }

    /**
     * init log config
     *
     * @param showLog true for showing. false for hiding
     */
    public static void init(boolean showLog) {
        logEnable = showLog;
    }

    private static boolean islog() {
        return logEnable;
    }

    private static String getRunClassName() {
        // Takes the class of stack frame 4 and drops its package, so "com.a.ui.Home$1" becomes
        // "Home$1"; the fixed index assumes a set call depth, so only the one-argument overloads
        // below should call it, and an added wrapper layer would shift the frame.
        return Thread.currentThread().getStackTrace()[4].getClassName().substring(Thread.currentThread().getStackTrace()[4].getClassName().lastIndexOf('.') + 1);
    }

    /**
     * A String argument picks this overload over v(Object); the message goes out in one piece, not
     * split.
     */
    public static int v(String msg) {
        return (islog() && msg != null) ? Log.v(getRunClassName(), msg) : -1;
    }

    public static int d(String msg) {
        return (islog() && msg != null) ? Log.d(getRunClassName(), msg) : -1;
    }

    public static int i(String msg) {
        return (islog() && msg != null) ? Log.i(getRunClassName(), msg) : -1;
    }

    public static int w(String msg) {
        return (islog() && msg != null) ? Log.w(getRunClassName(), msg) : -1;
    }

    public static int e(String msg) {
        return (islog() && msg != null) ? Log.e(getRunClassName(), msg) : -1;
    }

    public static int v(Object obj) {
        return (islog() && obj != null) ? Log.v(getRunClassName(), obj.toString()) : -1;
    }

    public static int d(Object obj) {
        return (islog() && obj != null) ? Log.d(getRunClassName(), obj.toString()) : -1;
    }

    public static int i(Object obj) {
        return (islog() && obj != null) ? Log.i(getRunClassName(), obj.toString()) : -1;
    }

    public static int w(Object obj) {
        return (islog() && obj != null) ? Log.w(getRunClassName(), obj.toString()) : -1;
    }

    public static int e(Object obj) {
        return (islog() && obj != null) ? Log.e(getRunClassName(), obj.toString()) : -1;
    }

    /**
     * Two Strings resolve here rather than to v(Object, String), since this overload is more
     * specific; unlike the one-argument forms, long messages are split.
     */
    public static int v(String tag, String msg) {
        return (islog() && msg != null) ? separateLog(msg, tag, "v") : -1;
    }

    public static int d(String tag, String msg) {
        return (islog() && msg != null) ? separateLog(msg, tag, "d") : -1;
    }

    public static int i(String tag, String msg) {
        return (islog() && msg != null) ? separateLog(msg, tag, "i") : -1;
    }

    public static int w(String tag, String msg) {
        return (islog() && msg != null) ? separateLog(msg, tag, "w") : -1;
    }

    public static int e(String tag, String msg) {
        return (islog() && msg != null) ? separateLog(msg, tag, "e") : -1;
    }

    /**
     * Chosen when the second argument is not a String or more values follow: v("net", code, body)
     * logs "<code> <body> " under tag "net".
     */
    public static int v(String tag, Object... args) {
        return islog() ? Log.v(tag, getLogMessage(args)) : -1;
    }

    public static int d(String tag, Object... args) {
        return islog() ? Log.d(tag, getLogMessage(args)) : -1;
    }

    public static int i(String tag, Object... args) {
        return islog() ? Log.i(tag, getLogMessage(args)) : -1;
    }

    public static int w(String tag, Object... args) {
        return islog() ? Log.w(tag, getLogMessage(args)) : -1;
    }

    public static int e(String tag, Object... args) {
        return islog() ? Log.e(tag, getLogMessage(args)) : -1;
    }

    private static String getLogMessage(Object... args) {
        // Null entries are skipped and each other one is followed by a space: ("a", null, 3) gives
        // "a 3 "; no args or null args give "".
        if (args != null && args.length > 0) {
            StringBuilder builder = new StringBuilder();
            for (Object obj : args) {
                if (args != null) {
                    if (obj == null) {
                        continue;
                    } else {
                        builder.append(obj.toString());
                        builder.append(' ');
                    }
                } else {
                    continue;
                }
            }
            return builder.toString();
        }
        return "";
    }

    public static int v(String tag, String msg, Throwable tr) {
        // Unlike the other tagged forms, tag must also be non-null here or nothing is written.
        return (islog() && msg != null && tag != null) ? Log.v(tag, msg, tr) : -1;
    }

    public static int d(String tag, String msg, Throwable tr) {
        return (islog() && msg != null && tag != null) ? Log.d(tag, msg, tr) : -1;
    }

    public static int i(String tag, String msg, Throwable tr) {
        return (islog() && msg != null && tag != null) ? Log.i(tag, msg, tr) : -1;
    }

    public static int w(String tag, String msg, Throwable tr) {
        return (islog() && msg != null && tag != null) ? Log.w(tag, msg, tr) : -1;
    }

    public static int e(String tag, String msg, Throwable tr) {
        return (islog() && msg != null && tag != null) ? Log.e(tag, msg, tr) : -1;
    }

    public static int v(Object object, String msg) {
        // The tag is the simple class name of object, so passing this from a class logs under that
        // class's name.
        return (islog() && object != null && msg != null) ? Log.v(object.getClass().getSimpleName(), msg) : -1;
    }

    public static int d(Object object, String msg) {
        return (islog() && object != null && msg != null) ? Log.d(object.getClass().getSimpleName(), msg) : -1;
    }

    public static int i(Object object, String msg) {
        return (islog() && object != null && msg != null) ? Log.i(object.getClass().getSimpleName(), msg) : -1;
    }

    public static int w(Object object, String msg) {
        return (islog() && object != null && msg != null) ? Log.w(object.getClass().getSimpleName(), msg) : -1;
    }

    public static int e(Object object, String msg) {
        return (islog() && object != null && msg != null) ? Log.e(object.getClass().getSimpleName(), msg) : -1;
    }

    public static int vWithMethodStack(String tag, String msg) {
        // Wrapping msg in a new Throwable makes the logged text the message followed by the
        // current call stack, showing how this point was reached.
        return islog() ? Log.v(tag, Log.getStackTraceString(new Throwable(msg))) : -1;
    }

    public static int dWithMethodStack(String tag, String msg) {
        return islog() ? Log.d(tag, Log.getStackTraceString(new Throwable(msg))) : -1;
    }

    public static int iWithMethodStack(String tag, String msg) {
        return islog() ? Log.i(tag, Log.getStackTraceString(new Throwable(msg))) : -1;
    }

    public static int wWithMethodStack(String tag, String msg) {
        return islog() ? Log.w(tag, Log.getStackTraceString(new Throwable(msg))) : -1;
    }

    public static int eWithMethodStack(String tag, String msg) {
        return islog() ? Log.e(tag, Log.getStackTraceString(new Throwable(msg))) : -1;
    }

    private static int separateLog(String msg, String tag, String level) {
        // Each pass writes the first 1000 characters and drops them: 2500 characters go out as
        // 1000, 1000 and 500.
        while (msg.length() > 1000) {
            String logContent = msg.substring(0, 1000);
            if (level.equalsIgnoreCase("i")) {
                Log.i(tag, logContent);
            } else if (level.equalsIgnoreCase("d")) {
                Log.d(tag, logContent);
            } else if (level.equalsIgnoreCase("e")) {
                Log.e(tag, logContent);
            } else if (level.equalsIgnoreCase("v")) {
                Log.v(tag, logContent);
            } else if (level.equalsIgnoreCase("w")) {
                Log.i(tag, logContent);
            }

            msg = msg.substring(1000);
        }
        // The remainder, at most 1000 characters, is written last; a level string matching none of
        // the branches writes nothing.
        if (level.equalsIgnoreCase("i")) {
            Log.i(tag, msg);
        } else if (level.equalsIgnoreCase("d")) {
            Log.d(tag, msg);
        } else if (level.equalsIgnoreCase("e")) {
            Log.e(tag, msg);
        } else if (level.equalsIgnoreCase("v")) {
            Log.v(tag, msg);
        } else if (level.equalsIgnoreCase("w")) {
            Log.i(tag, msg);
        }
        // Returns 1 rather than a byte count from Log.
        return 1;
    }

}
