/*
 * Lazily created singleton that forwards app start and app kill events to DogWatcher, and drops
 * any start event that lacks an access token or uid.
 */
package com.dorbevo.camera.smart.device.helper;

import android.text.TextUtils;

import com.dorbevo.sdk.watcher.DogWatcher;

public class EventTrackingHelper {

    private EventTrackingHelper() {

    }

    public static EventTrackingHelper getInstance() {
        return EventTrackingHelper.EventTrackingHelperHolder.INSTANCE;
    }

    public void appStart(String accessToken, String uid, String city, String locale, int appClassification) {
        // A null or empty token or uid skips the start event entirely, while city and locale are
        // passed through without any check.
        if(TextUtils.isEmpty(accessToken) || TextUtils.isEmpty(uid)) {
            return;
        }
        DogWatcher.getInstance().appStart(accessToken, uid, city, locale, appClassification);
    }

    public void appKill() {
        DogWatcher.getInstance().appKill();
    }

    /**
     * The holder class is initialized on the first getInstance call, and JVM class initialization
     * creates INSTANCE once even across threads.
     */
    private static class EventTrackingHelperHolder {
        private static final EventTrackingHelper INSTANCE = new EventTrackingHelper();
    }
}
