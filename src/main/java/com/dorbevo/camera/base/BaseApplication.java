package com.dorbevo.camera.base;

import android.app.Application;
import android.content.Context;

/**
 * Keeps the application context where the rest of the app reaches it.
 */
public class BaseApplication extends Application {
    /**
     * Set in Application.onCreate; null before it, so static code must not read it earlier.
     */
    public static Context mCtx;

    @Override
    public void onCreate() {
        super.onCreate();
        mCtx = getApplicationContext();
    }
}
