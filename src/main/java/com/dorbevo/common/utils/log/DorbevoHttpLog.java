/*
 * Routes HTTP-related logging through the orhanobut Logger under the tag "dorbevo"; init switches
 * all output on or off, and the format variants build the message with String.format before
 * passing it on.
 */
package com.dorbevo.common.utils.log;

import com.orhanobut.logger.LogLevel;
import com.orhanobut.logger.Logger;

public class DorbevoHttpLog {
    public static void init(boolean showLog) {
        // Method offset 2 makes Logger skip two more stack frames when it reports the calling
        // method.
        Logger.init("dorbevo").hideThreadInfo().logLevel(showLog ? LogLevel.FULL : LogLevel.NONE).methodOffset(2);
    }

    /**
     * A mismatch between format and args throws from String.format; a call with only a string
     * picks d(String) instead, so a lone "%" is not parsed there.
     */
    public static void d(String format, Object... args) {
        d(String.format(format, args));
    }

    public static void d(String message) {
        Logger.d(message);
    }

    public static void i(String format, Object... args) {
        i(String.format(format, args));
    }

    public static void i(String message) {
        Logger.i(message);
    }

    public static void w(String format, Object... args) {
        w(String.format(format, args));
    }

    public static void w(String message) {
        Logger.w(message);
    }

    public static void e(String format, Object... args) {
        e(String.format(format, args));
    }

    public static void e(String message) {
        Logger.e(message);
    }

    public static void json(String json) {
        Logger.json(json);
    }

    private static String getLogMessage(Object... args) {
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
}
