/*
 * Tells whether an app is installed by asking the package manager for its package info by package
 * name.
 */
package com.velravik.cloud.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Whether the pay apps (WeChat, Alipay) are installed on the phone.
 */
public class AppCheck {
    public static boolean isInstalled(Context context, String packageName) {
        // A missing package throws NameNotFoundException, which becomes the false answer; no other
        // exception is caught here.
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isWeixinInstalled(Context context) {
        return isInstalled(context, "com.tencent.mm");
    }

    public static boolean isAlipayInstalled(Context context) {
        return isInstalled(context, "com.eg.android.AlipayGphone");
    }
}
