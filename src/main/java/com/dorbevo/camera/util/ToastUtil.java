/*
 * Shows toasts at the short length by default or the long length on request, or picks the length
 * from a duration in milliseconds.
 */
package com.dorbevo.camera.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
    /**
     * Android shows a toast short or long only; a duration over two seconds shows it long.
     */
    private static int length(int durationMillis) {
        // 3000 gives LENGTH_LONG, while exactly 2000 still gives LENGTH_SHORT.
        return durationMillis > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, int resId, int durationMillis) {
        Toast.makeText(context, resId, length(durationMillis)).show();
    }

    public static void showLongToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }
}
