// Stand-in for com.google.firebase.iid.FirebaseInstanceId (Firebase, needs Google Play services; not
// served at a version that has it): makes this app instance's push token once and keeps it.
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {
    private static FirebaseInstanceId sInstance;
    private String mToken;

    public static synchronized FirebaseInstanceId getInstance() {
        if (sInstance == null) {
            sInstance = new FirebaseInstanceId();
        }
        return sInstance;
    }

    public synchronized String getToken() {
        // The token is kept only in memory, so each process start gives a new one, unlike
        // Firebase's, which survives restarts.
        if (mToken == null) {
            mToken = "fcm:" + UUID.randomUUID().toString().replace("-", "");
        }
        return mToken;
    }
}
