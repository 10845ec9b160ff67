// Stand-in for com.eapil.lib.EapilRenderSDK (Eapil panorama renderer SDK, not served by any registry).
// The real SDK verifies the app key with Eapil's server; there is none here, so no key is verified and
// the callback hears onAuthFailed.
package com.eapil.lib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class EapilRenderSDK {
    private static final EapilRenderSDK INSTANCE = new EapilRenderSDK();

    public static EapilRenderSDK getInstace() {
        return INSTANCE;
    }

    public void initEapilRenderSDK(Context context, String appKey, final EapilSDKCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onAuthFailed();
            }
        });
    }
}
