/*
 * Two null tests; RxHelper uses checkNull to reject missing arguments.
 */
package com.velravik.sdk.device.util;

public class CheckUtil {
    public static boolean checkNull(Object obj) {
        return obj == null;
    }

    public static boolean checkNotNull(Object obj) {
        return obj != null;
    }
}
