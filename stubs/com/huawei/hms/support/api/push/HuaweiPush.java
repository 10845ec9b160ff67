// Stand-in for com.huawei.hms.support.api.push.HuaweiPush (Huawei HMS push, not served by Maven Central):
// a token request on a connected client makes this app instance's token and broadcasts it to the
// app's PushReceiver (action REGISTRATION), as HMS does.
package com.huawei.hms.support.api.push;

import android.content.Intent;

import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.hms.support.api.client.PendingResult;

import java.util.UUID;

public final class HuaweiPush {
    public static final String PUSH_API = "HuaweiPush.API";
    public static final HuaweiPushApi HuaweiPushApi = new HuaweiPushApi();

    private static String sToken;

    private HuaweiPush() {
    }

    public static class HuaweiPushApi {
        public PendingResult<TokenResult> getToken(HuaweiApiClient client) {
            if (client.isConnected()) {
                synchronized (HuaweiPush.class) {
                    if (sToken == null) {
                        sToken = UUID.randomUUID().toString().replace("-", "");
                    }
                }
                Intent intent = new Intent(PushReceiver.ACTION_REGISTRATION)
                        .setPackage(client.getContext().getPackageName())
                        .putExtra(PushReceiver.EXTRA_DEVICE_TOKEN, sToken);
                client.getContext().sendBroadcast(intent);
            }
            return new PendingResult<>(new TokenResult());
        }
    }
}
