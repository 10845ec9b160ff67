/*
 * Adapts Huawei push receiver callbacks (token, pass-through message, notification event, push
 * state) into Intents with platform Huawei, a push type and a method extra. Each Intent goes to
 * the watcher copied from PushDog.staticWatcher when the receiver is made. With no watcher,
 * onToken, onEvent and onPushState restore the last cached user and reinstall push before retrying
 * delivery. onEvent retries from installPush's success callback and the other two from a timer.
 * onPushMsg has no restore path.
 */
package com.velravik.push.receiver;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.velravik.push.PushDog;
import com.velravik.push.PushPlatform;
import com.velravik.push.PushType;
import com.velravik.push.listener.IWatcher;
import com.velravik.push.listener.PushWatcher;
import com.velravik.push.utils.PushUtils;
import com.velravik.sdk.platform.cache.User;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.service.v5.AccountService;
import com.huawei.hms.support.api.push.PushReceiver;

import java.util.Timer;
import java.util.TimerTask;

public class HwPushReceiver extends PushReceiver implements IWatcher {
    protected PushWatcher mWatcher;

    public HwPushReceiver() {
        // Copied once at construction; the retry paths below call attachWatcher again to pick up a
        // watcher installed later.
        attachWatcher(PushDog.staticWatcher);
    }

    @Override
    public void onToken(final Context context, String token, Bundle extras) {
        Log.e("huaweipush", "onToken: token received");
        // Final so that the timer task can deliver this same Intent later.
        final Intent intent = new Intent();
        intent.putExtra("push_platform", PushPlatform.Huawei);
        intent.putExtra("push_type", PushType.PASS_BY);
        // The extras Bundle is stored as is under bundle, while onPushMsg stores a String under
        // the same key.
        intent.putExtra("bundle", extras);
        intent.putExtra("token", token);
        intent.putExtra("method", "onToken");
        if (mWatcher != null) {
            mWatcher.onReceive(context, intent);
        } else {
            User user = UserCache.getCache().getLastestLoginUser();
            if (user != null) {
                AccountService.saveAccount(user.getToken(), user.getAccountName(), user.getPassword(), user.getUserId(), true, user.getIs_perfect());
                PushUtils.installPush(context, "", PushUtils.isIsSupportGoogleServices());
                // Unlike the other paths this installPush has no callback, so delivery is retried
                // once after 6000 ms. The watcher is re-read from PushDog before the retry; if it
                // is still null then, the token is dropped.
                new Timer().schedule(new TimerTask() {
                    @Override
                    public void run() {
                        attachWatcher(PushDog.staticWatcher);
                        if (mWatcher != null) {
                            mWatcher.onReceive(context, intent);
                        }
                    }
                }, 6000);
            }
        }
    }

    @Override
    public boolean onPushMsg(Context context, byte[] msg, Bundle bundle) {
        // new String(msg) decodes the payload with the platform default charset. The text, not a
        // Bundle, is stored under the bundle key, and the message is dropped when no watcher is
        // held.
        Log.e("onReceivePassThrough", "msg = " + new String(msg));
        Intent intent = new Intent();
        intent.putExtra("push_platform", PushPlatform.Huawei);
        intent.putExtra("push_type", PushType.PASS_BY);
        intent.putExtra("bundle", new String(msg));
        intent.putExtra("method", "onReceivePassThroughMessage");
        if (mWatcher != null) {
            mWatcher.onReceive(context, intent);
        }
        // Returns false on every path, whether or not a watcher took the message.
        return false;
    }

    @Override
    public void onEvent(final Context context, PushReceiver.Event event, Bundle extras) {
        Intent intent = new Intent();
        // Reads the message text and notify id from extras. The id defaults to 0 when it is absent
        // and is not put in the Intent.
        String msg = extras.getString("pushMsg");
        int notifyId = extras.getInt("pushNotifyId", 0);
        Log.e("onEvent", "msg==" + msg);
        intent.putExtra("push_platform", PushPlatform.Huawei);
        // Events are tagged SYS_NOTIFYCATION, the only Huawei callback here not tagged PASS_BY.
        intent.putExtra("push_type", PushType.SYS_NOTIFYCATION);
        intent.putExtra("bundle", msg);
        intent.putExtra("event", event);
        intent.putExtra("method", "onEvent");
        if (mWatcher != null) {
            mWatcher.onReceive(context, intent);
        } else {
            User user = UserCache.getCache().getLastestLoginUser();
            if (user != null) {
                AccountService.saveAccount(user.getToken(), user.getAccountName(), user.getPassword(), user.getUserId(), true, user.getIs_perfect());
                PushUtils.installPush(context, "", true, new PushUtils.InstallCallback() {
                    @Override
                    public void onInstallSuccess() {
                        attachWatcher(PushDog.staticWatcher);
                        if (mWatcher != null) {
                            mWatcher.onReceive(context, intent);
                        }
                    }

                    @Override
                    public void onInstallFailure() {
                    }
                });
            }
        }
        // The superclass handler runs on both paths. On the restore path it is called straight
        // after installPush returns, without waiting for the callback.
        super.onEvent(context, event, extras);
    }

    @Override
    public void onPushState(Context context, boolean state) {
        Intent intent = new Intent();
        intent.putExtra("push_platform", PushPlatform.Huawei);
        intent.putExtra("push_type", PushType.PASS_BY);
        // pushState carries the boolean from the SDK. The no-watcher path below restores the user
        // and retries once after 6000 ms, the same way onToken does.
        intent.putExtra("pushState", state);
        intent.putExtra("method", "onPushState");
        if (mWatcher != null) {
            mWatcher.onReceive(context, intent);
        } else {
            User user = UserCache.getCache().getLastestLoginUser();
            if (user != null) {
                AccountService.saveAccount(user.getToken(), user.getAccountName(), user.getPassword(), user.getUserId(), true, user.getIs_perfect());
                PushUtils.installPush(context, "", PushUtils.isIsSupportGoogleServices());
                new Timer().schedule(new TimerTask() {
                    @Override
                    public void run() {
                        attachWatcher(PushDog.staticWatcher);
                        if (mWatcher != null) {
                            mWatcher.onReceive(context, intent);
                        }
                    }
                }, 6000);
            }
        }
    }

    @Override
    public void attachWatcher(PushWatcher watcher) {
        mWatcher = watcher;
    }
}
