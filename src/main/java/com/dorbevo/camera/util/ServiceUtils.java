package com.dorbevo.camera.util;

import android.content.pm.PackageManager;

import com.dorbevo.camera.base.BaseApplication;

public class ServiceUtils {
    private static final String GOOGLE_PLAY_SERVICES_PACKAGE = "com.google.android.gms";

    /**
     * Whether Google Play services are installed on this phone, which decides the push channel.
     */
    public static boolean isGooglePlayServicesAvailable() {
        try {
            // This tests only that the package is installed; it does not check its version or
            // whether it is enabled.
            BaseApplication.mCtx.getPackageManager().getPackageInfo(GOOGLE_PLAY_SERVICES_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
