// Stand-in for com.google.firebase.messaging.FirebaseMessagingService (Firebase, needs Google Play
// services): no cloud pushes here; deliver(...) hands a data message that a test or run gives to the
// app's service declared for MESSAGING_EVENT, as Firebase does on a push.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.IBinder;

import java.util.Map;

public class FirebaseMessagingService extends Service {
    public static final String ACTION_MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT";

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && ACTION_MESSAGING_EVENT.equals(intent.getAction()) && intent.getExtras() != null) {
            onMessageReceived(new RemoteMessage(intent.getExtras()));
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** Delivers a data message to each messaging service of the app; returns how many got it. */
    public static int deliver(Context context, Map<String, String> data) throws ReflectiveOperationException {
        Intent intent = new Intent(ACTION_MESSAGING_EVENT).setPackage(context.getPackageName());
        Bundle bundle = new Bundle();
        for (Map.Entry<String, String> entry : data.entrySet()) {
            bundle.putString(entry.getKey(), entry.getValue());
        }
        int count = 0;
        for (ResolveInfo info : context.getPackageManager().queryIntentServices(intent, 0)) {
            Class<?> serviceClass = Class.forName(info.serviceInfo.name);
            if (!FirebaseMessagingService.class.isAssignableFrom(serviceClass)) {
                continue;
            }
            // Each call makes a new instance and runs it on the caller's thread, while Firebase
            // calls onMessageReceived on a background thread.
            FirebaseMessagingService service = (FirebaseMessagingService) serviceClass.getDeclaredConstructor().newInstance();
            service.attachBaseContext(context.getApplicationContext());
            service.onCreate();
            service.onMessageReceived(new RemoteMessage(bundle));
            service.onDestroy();
            count++;
        }
        return count;
    }
}
