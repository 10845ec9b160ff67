/*
 * Turns Huawei API client connection callbacks into Intents tagged with platform Huawei, type
 * PASS_BY and a method extra naming the callback. Each Intent goes to the watcher copied from
 * PushDog.staticWatcher on construction; if that watcher was null, every callback does nothing.
 */
package com.velravik.push.listener;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.velravik.push.PushDog;
import com.velravik.push.PushPlatform;
import com.velravik.push.PushType;
import com.huawei.hms.api.ConnectionResult;
import com.huawei.hms.api.HuaweiApiClient;

public class HwOnConnectListener implements
        HuaweiApiClient.ConnectionCallbacks,
        HuaweiApiClient.OnConnectionFailedListener,
        IWatcher {
    private Context mContext;
    protected PushWatcher mWatcher;

    public HwOnConnectListener(Context context) {
        mContext = context;
        // Copies the static watcher once; a watcher installed or cleared later is not seen by this
        // listener unless attachWatcher is called again.
        attachWatcher(PushDog.staticWatcher);
    }

    @Override
    public void onConnected() {
        Intent intent = new Intent();
        intent.putExtra("push_platform", PushPlatform.Huawei);
        intent.putExtra("push_type", PushType.PASS_BY);
        intent.putExtra("method", "onConnected");

        if (mWatcher != null) {
            mWatcher.onReceive(mContext, intent);
        }
    }

    @Override
    public void onConnectionSuspended(int arg0) {
        Intent intent = new Intent();
        intent.putExtra("push_platform", PushPlatform.Huawei);
        intent.putExtra("push_type", PushType.PASS_BY);
        intent.putExtra("method", "onConnectionSuspended");
        if (mWatcher != null) {
            mWatcher.onReceive(mContext, intent);
        }
    }

    @Override
    public void onConnectionFailed(
            @NonNull ConnectionResult connectionResult) {
        // As with suspension, the ConnectionResult is not forwarded; only the method name reaches
        // the watcher.
        Intent intent = new Intent();
        intent.putExtra("push_platform", PushPlatform.Huawei);
        intent.putExtra("push_type", PushType.PASS_BY);
        intent.putExtra("method", "onConnectionFailed");
        if (mWatcher != null) {
            mWatcher.onReceive(mContext, intent);
        }
    }

    @Override
    public void attachWatcher(PushWatcher watcher) {
        mWatcher = watcher;
    }
}
