/*
 * Logs the current FCM registration token whenever it is refreshed, and offers a static helper
 * that lists the push platform ids for the app. The helper builds a new list on each call: the
 * Velravik id comes first, then the FCM id when the flag is true. That gives either one or two
 * entries.
 */
package com.dorbevo.camera.fcm;

import android.content.Context;

import com.velravik.push.PushPlatform;
import com.velravik.sdk.utils.LogUtil;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

import java.util.ArrayList;
import java.util.List;

public class MyFcmService extends FirebaseInstanceIdService {

    @Override
    public void onTokenRefresh() {
        // The refreshed token is only logged here; nothing in this method stores it or sends it
        // on.
        LogUtil.i("-->>refresh token: " + FirebaseInstanceId.getInstance().getToken());
    }

    /**
     * Velravik push is always included; FCM is added only when Google Play services are usable.
     */
    public static List<Integer> getSupportedPlatform(Context context, boolean googlePlayServicesOk) {
        List<Integer> supportedPlatform = new ArrayList<>();
        supportedPlatform.add(PushPlatform.Velravik.value());
        if (googlePlayServicesOk) {
            LogUtil.d("dog", "supported google service");
            // Adding FCM after Velravik keeps a fixed order, so a caller sees the Velravik id at
            // index 0.
            supportedPlatform.add(PushPlatform.FCM.value());
        }
        return supportedPlatform;
    }

}
