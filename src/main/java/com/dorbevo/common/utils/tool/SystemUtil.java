/*
 * Passes a url to whichever app handles ACTION_VIEW for it.
 */
package com.dorbevo.common.utils.tool;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class SystemUtil {
    /**
     * Shows the url in the browser.
     */
    public static void gotoBrower(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK lets a non-activity context start the activity. If no app handles the url,
        // startActivity throws ActivityNotFoundException.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
