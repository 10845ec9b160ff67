package com.dorbevo.camera.util;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.dorbevo.camera.base.BaseApplication;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.errorcode.ErrorCodeUtil;
import com.velravik.sdk.throwable.PlatformApiError;

public class Util {

    public interface OnDelayTaskFinishListener {
        void onFinish();
    }

    /**
     * Runs the listener on the main thread after the delay.
     */
    public static void delayTask(long delayMillis, final OnDelayTaskFinishListener listener) {
        // A new Handler is made on each call and no handle is returned, so a posted task cannot be
        // cancelled. The listener runs on the main thread even if the caller is on another thread.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.onFinish();
            }
        }, delayMillis);
    }

    /**
     * The text shown for a failed call: the platform's or the camera's error code description,
     * else the throwable's own message.
     */
    public static String errorMsg(Throwable throwable) {
        if (throwable instanceof PlatformApiError) {
            return ((PlatformApiError) throwable).getErrorDescription();
        }
        // PlatformApiError is tested first, so a throwable that is both takes the platform's
        // description.
        if (throwable instanceof BaseCmdResponse) {
            return ErrorCodeUtil.getDeviceErrorCodeDescription(BaseApplication.mCtx, ((BaseCmdResponse) throwable).getCode());
        }
        // A null throwable gives "", but a throwable without a message gives null.
        return throwable == null ? "" : throwable.getMessage();
    }

    /**
     * "2.6.30" -> 2006030: each dotted part weighs a thousand times the next, so versions compare
     * as numbers. Parts that are not numbers count as 0; a null version is 0.
     */
    public static int convertDeviceVersion(String version) {
        if (version == null) {
            return 0;
        }
        int value = 0;
        // "2.6.30" splits into 2, 6 and 30.
        String[] parts = version.trim().split("\\.");
        for (int i = 0; i < 3; i++) {
            value *= 1000;
            if (i < parts.length) {
                try {
                    // Non-digits are removed first, so "v2" reads as 2 and "30b" as 30. A part
                    // with no digits throws and so adds 0. A part of 1000 or more carries into the
                    // part before it: "1.1000.0" equals "2.0.0".
                    value += Integer.parseInt(parts[i].replaceAll("\\D", ""));
                } catch (NumberFormatException e) {
                    // counts as 0
                }
            }
        }
        return value;
    }

    private static PackageInfo packageInfo() {
        try {
            return BaseApplication.mCtx.getPackageManager().getPackageInfo(BaseApplication.mCtx.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // Without the app's own package info, the version name is "" and the code is 0.
            return null;
        }
    }

    public static String getApVersion() {
        PackageInfo info = packageInfo();
        return info == null ? "" : info.versionName;
    }

    public static int getApVersionCode() {
        PackageInfo info = packageInfo();
        return info == null ? 0 : info.versionCode;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }
}
