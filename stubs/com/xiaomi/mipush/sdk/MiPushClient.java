// Stand-in for com.xiaomi.mipush.sdk.MiPushClient (Xiaomi MiPush, not served by Maven Central):
// registering makes this app instance's reg id and broadcasts the "register" result to the app's
// PushMessageReceiver, as MiPush does; no id or key refuses.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.text.TextUtils;

import java.util.Collections;
import java.util.UUID;

public final class MiPushClient {
    public static final String COMMAND_REGISTER = "register";
    static final long ERROR_AUTHERICATION_ERROR = 70000002L;

    private static String sRegId;

    private MiPushClient() {
    }

    public static synchronized void registerPush(Context context, String appId, String appKey) {
        MiPushCommandMessage result;
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
            result = new MiPushCommandMessage(COMMAND_REGISTER, Collections.<String>emptyList(), ERROR_AUTHERICATION_ERROR, "no app id or app key");
        } else {
            if (sRegId == null) {
                sRegId = UUID.randomUUID().toString().replace("-", "");
            }
            result = new MiPushCommandMessage(COMMAND_REGISTER, Collections.singletonList(sRegId), 0L, null);
        }
        PushMessageReceiver.send(context, PushMessageReceiver.ACTION_RECEIVE_MESSAGE, PushMessageReceiver.EXTRA_COMMAND, result);
    }

    public static synchronized void unregisterPush(Context context) {
        sRegId = null;
    }
}
