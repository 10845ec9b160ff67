package com.dorbevo.camera.account.activity;

import android.app.Activity;
import android.content.Intent;

/**
 * Starts the home and sign-in screens by name, as SplashActivity does, so that the account screens
 * do not wait on them to build.
 */
final class Screens {
    static final String HOME = "com.dorbevo.camera.smart.device.activity.DorbevoHomeActivity";
    static final String SIGN_IN = "com.dorbevo.camera.account.activity.SignInActivity";
    static final String EXTRA_MESSAGE = "message";

    private Screens() {
    }

    /**
     * Opens the screen on top of nothing else and closes from; message is shown by sign-in.
     */
    static void restart(Activity from, String activity, String message) {
        Intent intent = new Intent();
        intent.setClassName(from, activity);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra(EXTRA_MESSAGE, message);
        from.startActivity(intent);
        from.finish();
    }
}
