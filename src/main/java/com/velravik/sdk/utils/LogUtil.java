/*
 * Wraps android.util.Log so that every log call, and the file append in writeFile, does nothing
 * unless the public isDebug flag has been set true. When logging is off, each method returns -1
 * instead of the byte count that Log gives. Overloads differ only in how the tag is chosen: the
 * caller's simple class name read from the stack, a given string, or the simple class name of a
 * given object. The two-string overloads pass through separateLog, which cuts long text into
 * 1000-character pieces. The varargs overloads join their parts with getLogMessage, and the
 * WithMethodStack variants also log the call path.
 */
package com.velravik.sdk.utils;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public final class LogUtil {
    private LogUtil() {}

    /**
     * Single switch read by every method here; it starts false, so nothing is logged or written
     * until a caller sets it true at runtime.
     */
    public static boolean isDebug = false;

    private static boolean isDebug() {
        return isDebug;
    }

    /**
     * Returns the simple name of the class that called the public log method, so a.b.Foo becomes
     * Foo; with no dot, lastIndexOf gives -1 and the whole name is kept.
     */
    private static String getRunClassName() {
        StackTraceElement[] traceElements = Thread.currentThread().getStackTrace();
        // On Android the array starts with the frames of the stack walk itself, so index 4 skips
        // those, this helper and the one-argument log method to land on their caller. Because the
        // depth is fixed, adding another call layer in between would name the wrong class.
        String tag = traceElements[4].getClassName();
        int index = tag.lastIndexOf('.') + 1;
        return tag.substring(index);
    }

    /**
     * The tag comes from the calling class; a null message is treated like debug-off and returns
     * -1.
     */
    public static int v(String msg) {
        if (!isDebug() || msg == null) {
            return -1;
        }
        String runClassName = getRunClassName();
        return Log.v(runClassName, msg);
    }

    public static int d(String msg) {
        if (!isDebug() || msg == null) {
            return -1;
        }
        String runClassName = getRunClassName();
        return Log.d(runClassName, msg);
    }

    public static int i(String msg) {
        if (!isDebug() || msg == null) {
            return -1;
        }
        String runClassName = getRunClassName();
        return Log.i(runClassName, msg);
    }

    public static int w(String msg) {
        if (!isDebug() || msg == null) {
            return -1;
        }
        String runClassName = getRunClassName();
        return Log.w(runClassName, msg);
    }

    public static int e(String msg) {
        if (!isDebug() || msg == null) {
            return -1;
        }
        String runClassName = getRunClassName();
        return Log.e(runClassName, msg);
    }

    /**
     * Object overloads log msg.toString(); a null object returns -1 before toString is reached.
     */
    public static int v(Object msg) {
        if (!isDebug() || msg == null) {
            return -1;
        }
        String runClassName = getRunClassName();
        return Log.v(runClassName, msg.toString());
    }

    public static int d(Object msg) {
        if (!isDebug() || msg == null) {
            return -1;
        }
        String runClassName = getRunClassName();
        return Log.d(runClassName, msg.toString());
    }

    public static int i(Object msg) {
        if (!isDebug() || msg == null) {
            return -1;
        }
        String runClassName = getRunClassName();
        return Log.i(runClassName, msg.toString());
    }

    public static int w(Object msg) {
        if (!isDebug() || msg == null) {
            return -1;
        }
        String runClassName = getRunClassName();
        return Log.w(runClassName, msg.toString());
    }

    public static int e(Object msg) {
        if (!isDebug() || msg == null) {
            return -1;
        }
        String runClassName = getRunClassName();
        return Log.e(runClassName, msg.toString());
    }

    /**
     * Two-string overloads route through separateLog, so long text is split and the result is 1
     * rather than Log's byte count; a null tag is not checked here.
     */
    public static int v(String tag, String msg) {
        if (!isDebug() || msg == null) {
            return -1;
        }
        return separateLog(msg, tag, "v");
    }

    public static int d(String tag, String msg) {
        if (!isDebug() || msg == null) {
            return -1;
        }
        return separateLog(msg, tag, "d");
    }

    public static int i(String tag, String msg) {
        if (!isDebug() || msg == null) {
            return -1;
        }
        return separateLog(msg, tag, "i");
    }

    public static int w(String tag, String msg) {
        if (!isDebug() || msg == null) {
            return -1;
        }
        return separateLog(msg, tag, "w");
    }

    public static int e(String tag, String msg) {
        if (!isDebug() || msg == null) {
            return -1;
        }
        return separateLog(msg, tag, "e");
    }

    /**
     * Varargs overloads accept any number of parts, including none, and neither split long text
     * nor reject null parts. A call with exactly one String after the tag binds to the two-string
     * overload instead.
     */
    public static int v(String tag, Object... msgs) {
        if (!isDebug()) {
            return -1;
        }
        return Log.v(tag, getLogMessage(msgs));
    }

    public static int d(String tag, Object... msgs) {
        if (!isDebug()) {
            return -1;
        }
        return Log.d(tag, getLogMessage(msgs));
    }

    public static int i(String tag, Object... msgs) {
        if (!isDebug()) {
            return -1;
        }
        return Log.i(tag, getLogMessage(msgs));
    }

    public static int w(String tag, Object... msgs) {
        if (!isDebug()) {
            return -1;
        }
        return Log.w(tag, getLogMessage(msgs));
    }

    public static int e(String tag, Object... msgs) {
        if (!isDebug()) {
            return -1;
        }
        return Log.e(tag, getLogMessage(msgs));
    }

    /**
     * Joins the non-null parts with a space after each, so ("a", null, 3) gives "a 3 " with a
     * trailing space; a null or empty array gives "".
     */
    private static String getLogMessage(Object... msgs) {
        if (msgs == null || msgs.length <= 0) {
            return "";
        } else {
            StringBuilder logMsg = new StringBuilder();
            for (Object s : msgs) {
                if (msgs != null && s != null) {
                    logMsg.append(s.toString());
                    logMsg.append(' ');
                }
            }
            return logMsg.toString();
        }
    }

    /**
     * Throwable overloads also reject a null tag, and they hand the throwable to Log so that its
     * stack trace follows the message.
     */
    public static int v(String tag, String msg, Throwable e) {
        if (!isDebug() || msg == null || tag == null) {
            return -1;
        } else {
            return Log.v(tag, msg, e);
        }
    }

    public static int d(String tag, String msg, Throwable e) {
        if (!isDebug() || msg == null || tag == null) {
            return -1;
        } else {
            return Log.d(tag, msg, e);
        }
    }

    public static int i(String tag, String msg, Throwable e) {
        if (!isDebug() || msg == null || tag == null) {
            return -1;
        } else {
            return Log.i(tag, msg, e);
        }
    }

    public static int w(String tag, String msg, Throwable e) {
        if (!isDebug() || msg == null || tag == null) {
            return -1;
        } else {
            return Log.w(tag, msg, e);
        }

    }

    public static int e(String tag, String msg, Throwable e) {
        if (!isDebug() || msg == null || tag == null) {
            return -1;
        } else {
            return Log.e(tag, msg, e);
        }
    }

    /**
     * Object-tag overloads use the simple class name of tag as the tag, so passing this from
     * inside class Foo logs under Foo.
     */
    public static int v(Object tag, String msg) {
        if (!isDebug() || tag == null || msg == null) {
            return -1;
        } else {
            String log = tag.getClass().getSimpleName();
            return Log.v(log, msg);
        }
    }

    public static int d(Object tag, String msg) {
        if (!isDebug() || tag == null || msg == null) {
            return -1;
        } else {
            String log = tag.getClass().getSimpleName();
            return Log.d(log, msg);
        }
    }

    public static int i(Object tag, String msg) {
        if (!isDebug() || tag == null || msg == null) {
            return -1;
        } else {
            String log = tag.getClass().getSimpleName();
            return Log.i(log, msg);
        }
    }

    public static int w(Object tag, String msg) {
        if (!isDebug() || tag == null || msg == null) {
            return -1;
        } else {
            String log = tag.getClass().getSimpleName();
            return Log.w(log, msg);
        }
    }

    public static int e(Object tag, String msg) {
        if (!isDebug() || tag == null || msg == null) {
            return -1;
        } else {
            String log = tag.getClass().getSimpleName();
            return Log.e(log, msg);
        }
    }

    /**
     * Wraps msg in a Throwable that is never thrown, so that getStackTraceString renders the
     * message followed by the stack at this point, showing how execution reached here; msg may be
     * null.
     */
    public static int vWithMethodStack(String tag, String msg) {
        if (!isDebug()) {
            return -1;
        }
        return Log.v(tag, Log.getStackTraceString(new Throwable(msg)));
    }

    public static int dWithMethodStack(String tag, String msg) {
        if (!isDebug()) {
            return -1;
        }
        return Log.d(tag, Log.getStackTraceString(new Throwable(msg)));
    }

    public static int iWithMethodStack(String tag, String msg) {
        if (!isDebug()) {
            return -1;
        }
        return Log.i(tag, Log.getStackTraceString(new Throwable(msg)));
    }

    public static int wWithMethodStack(String tag, String msg) {
        if (!isDebug()) {
            return -1;
        }
        return Log.w(tag, Log.getStackTraceString(new Throwable(msg)));
    }

    public static int eWithMethodStack(String tag, String msg) {
        if (!isDebug()) {
            return -1;
        }
        return Log.e(tag, Log.getStackTraceString(new Throwable(msg)));
    }

    /**
     * Upper bound on the characters that separateLog passes to one Log call.
     */
    private static final int MAX_LEN = 1000;

    /**
     * Emits msg in MAX_LEN-sized pieces at the level named by type (v, d, i, w or e, matched
     * ignoring case). For example, 2500 characters go out as 1000, 1000 and then 500, while text
     * of exactly 1000 goes out in one call.
     */
    private static int separateLog(String msg, String tag, String type) {
        while (true) {
            if (msg.length() <= MAX_LEN) {
                break;
            } else {
                String tmp = msg.substring(0, MAX_LEN);

                if (type.equalsIgnoreCase("i")) {
                    Log.i(tag, tmp);
                } else if (type.equalsIgnoreCase("d")) {
                    Log.d(tag, tmp);
                } else if (type.equalsIgnoreCase("e")) {
                    Log.e(tag, tmp);
                } else if (type.equalsIgnoreCase("v")) {
                    Log.v(tag, tmp);
                } else if (type.equalsIgnoreCase("w")) {
                    Log.w(tag, tmp);
                }
                // Drops the piece just logged; the loop ends once the remainder fits in one call.
                msg = msg.substring(MAX_LEN);
            }
        }

        // Logs the last piece, which can only be empty if msg was empty to begin with.
        if (type.equalsIgnoreCase("i")) {
            Log.i(tag, msg);
        } else if (type.equalsIgnoreCase("d")) {
            Log.d(tag, msg);
        } else if (type.equalsIgnoreCase("e")) {
            Log.e(tag, msg);
        } else if (type.equalsIgnoreCase("v")) {
            Log.v(tag, msg);
        } else if (type.equalsIgnoreCase("w")) {
            Log.w(tag, msg);
        }
        // Always 1, whatever the number of pieces or bytes written.
        return 1;
    }

    /**
     * In debug mode only, appends str and a newline to a fixed file at the root of external
     * storage. The writer is opened and closed on each call, so lines from successive calls build
     * up in the file.
     */
    public static void writeFile(String str) {
        if (!isDebug) {
            return;
        }
        String path = Environment.getExternalStorageDirectory() + File.separator + "ipcLog.txt";

        File file = new File(path);
        // A creation failure is only printed; the FileWriter below still tries the path, and its
        // own failure is printed the same way.
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        try {
            // The true argument opens in append mode, so earlier content is kept.
            FileWriter fw = new FileWriter(path, true);
            fw.append(str);
            fw.append("\n");
            fw.flush();
            fw.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
