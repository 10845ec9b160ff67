package com.dorbevo.camera.account.helper;

import android.content.Context;

import com.dorbevo.camera.notification.NotificationManager;

/**
 * Account state questions asked by the push receivers.
 */
public class AccountHelper {

    /**
     * Built once when the class loads; getInstance always returns this object, which holds no
     * state.
     */
    private static final AccountHelper INSTANCE = new AccountHelper();

    public static AccountHelper getInstance() {
        return INSTANCE;
    }

    /**
     * True when the app has no task running or nobody is signed in, the same rule as
     * NotificationManager's, so a pushed message must go through the splash screen.
     */
    public boolean isAppBeKilled(Context context) {
        return NotificationManager.getInstance().isAppBeKilled(context);
    }
}
