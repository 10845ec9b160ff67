/*
 * Sends the app-local force-logout broadcast and decides which return codes count as a forced
 * logout; isForceLogout only classifies and never sends the broadcast itself.
 */
package com.velravik.sdk.forcelogout;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.velravik.sdk.Velravik;

public class ForceLogoutUtil {
    public static void sentForceLogoutBroadcast() {
        // LocalBroadcastManager delivers only inside this app process, to receivers registered for
        // this exact action string.
        Intent intent = new Intent("com.velravik.video.force_logout");
        LocalBroadcastManager.getInstance(Velravik.get().getBuilder().getContext()).sendBroadcast(intent);
    }

    public static boolean isForceLogout(int ret) {

        /**
         * 强制下线的错误码
         */
        if (ret == 1001 || ret == 1005 || ret == 1007 || ret == 80009) {
            return true;
        }
        /**
         * Integer.MAX_VALUE 同样视为强制下线
         */
        if (ret == Integer.MAX_VALUE) {
            return true;
        }

        return false;
    }
}
