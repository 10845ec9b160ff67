/*
 * Checks whether the app may post notifications and, when it may not, opens this app's
 * notification settings so the user can allow them.
 */
package com.dorbevo.common.utils.notify;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

public class NotificationUtil {
    public static boolean isNotificationEnabled(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // A missing NotificationManager counts as enabled, so callers never send the user to
        // settings when the state can't be read.
        return manager == null || manager.areNotificationsEnabled();
    }

    /**
     * Opens the system page where the user allows this app's notifications.
     */
    public static void requestNotify(Context context) {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        // NEW_TASK lets a non-activity context, such as the application context, start the
        // settings activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
