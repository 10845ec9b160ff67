// Stand-in for com.google.firebase.iid.FirebaseInstanceIdService (Firebase): the service an app
// extends to hear of a new token.
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {
    /**
     * Nothing in this stub calls this, while Firebase calls it when the token changes.
     */
    public void onTokenRefresh() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
