// Stand-in for com.xiaomi.mipush.sdk.MiPushClient (Xiaomi MiPush, not served by Maven Central):
// registering makes this app instance's reg id and broadcasts the "register" result to the app's
// PushMessageReceiver, as MiPush does; no id or key refuses. notify stands in for MiPush's service
// sending a notification message to a registered app.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.Collections;
import java.util.UUID;

public final class MiPushClient {
    public static final String COMMAND_REGISTER = "register";
    static final long ERROR_AUTHERICATION_ERROR = 70000002L;

    private static String sRegId;
    private static Context sContext;

    private MiPushClient() {
    }

    public static synchronized void registerPush(Context context, String appId, String appKey) {
        MiPushCommandMessage result;
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
            result = new MiPushCommandMessage(COMMAND_REGISTER, Collections.<String>emptyList(), ERROR_AUTHERICATION_ERROR, "no app id or app key");
        } else {
            if (sRegId == null) {
                // The reg id is made here as a random UUID, unlike MiPush, whose reg id comes from
                // its servers.
                sRegId = UUID.randomUUID().toString().replace("-", "");
            }
            sContext = context.getApplicationContext();
            result = new MiPushCommandMessage(COMMAND_REGISTER, Collections.singletonList(sRegId), 0L, null);
        }
        PushMessageReceiver.send(context, PushMessageReceiver.ACTION_RECEIVE_MESSAGE, PushMessageReceiver.EXTRA_COMMAND, result);
    }

    public static synchronized void unregisterPush(Context context) {
        sRegId = null;
    }

    /** MiPush's service sends a notification message to the app registered as regId; false when none is. */
    public static synchronized boolean notify(String regId, final MiPushMessage message) {
        final Context context = sContext;
        if (sRegId == null || !sRegId.equals(regId)) {
            return false;
        }
        new Handler(Looper.getMainLooper()).post(() -> PushMessageReceiver.sendMessageArrived(context, message));
        return true;
    }
}
