/*
 * Adapts XiaoMi push callbacks into Intents tagged with platform XiaoMi, a push type and a method
 * extra naming the callback, with the SDK message object under msg. All five callbacks go through
 * notifyReceived. It delivers to the watcher copied from PushDog.staticWatcher at construction; if
 * none is held, it restores the last cached user, reinstalls push and delivers from the install
 * success callback. Notification arrivals and clicks are tagged SYS_NOTIFYCATION, while
 * pass-through messages and command and registration results are tagged PASS_BY.
 */
package com.velravik.push.receiver;

import android.content.Context;
import android.content.Intent;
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
import com.velravik.sdk.utils.LogUtil;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import okhttp3.OkHttpClient;

public class XmPushReceiver extends PushMessageReceiver implements IWatcher {
    private String mRegId;
    private String mTopic;
    private String mAlias;
    final OkHttpClient client = new OkHttpClient();
    protected PushWatcher mWatcher;

    public XmPushReceiver() {
        // Read once here; notifyReceived re-reads it only after a successful reinstall.
        attachWatcher(PushDog.staticWatcher);
    }

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        Log.e("dog", "XIAOMI   onReceivePassThroughMessage is called. " + message.toString());
        LogUtil.d("dog", "onReceivePassThroughMessage");

        Intent intent = new Intent();
        intent.putExtra("push_platform", PushPlatform.XiaoMi);
        intent.putExtra("push_type", PushType.PASS_BY);
        // The whole MiPushMessage is stored under msg, so the watcher unpacks the content itself.
        intent.putExtra("msg", message);
        intent.putExtra("method", "onReceivePassThroughMessage");

        notifyReceived(context, intent);
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        Log.e("dog", "XIAOMI   onNotificationMessageClicked is called. " + message.toString());

        Intent intent = new Intent();
        intent.putExtra("push_platform", PushPlatform.XiaoMi);
        intent.putExtra("push_type", PushType.SYS_NOTIFYCATION);
        intent.putExtra("msg", message);
        intent.putExtra("method", "onNotificationMessageClicked");

        notifyReceived(context, intent);
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        Log.e("dog", "XIAOMI   onNotificationMessageArrived is called. " + message.toString());
        LogUtil.d("dog", "onNotificationMessageArrived");
        Intent intent = new Intent();
        intent.putExtra("push_platform", PushPlatform.XiaoMi);
        intent.putExtra("push_type", PushType.SYS_NOTIFYCATION);
        intent.putExtra("msg", message);
        intent.putExtra("method", "onNotificationMessageArrived");
        notifyReceived(context, intent);
    }

    /**
     * Public and used by every callback. With no watcher and no cached user the Intent is dropped,
     * and an install failure drops it as well.
     */
    public void notifyReceived(Context context, Intent intent) {
        if (mWatcher != null) {
            mWatcher.onReceive(context, intent);
        } else {
            User user = UserCache.getCache().getLastestLoginUser();
            if (user != null) {
                AccountService.saveAccount(user.getToken(), user.getAccountName(), user.getPassword(), user.getUserId(), true, user.getIs_perfect());
                PushUtils.installPush(context, "", true, new PushUtils.InstallCallback() {
                    @Override
                    public void onInstallSuccess() {
                        // Picks up whatever watcher is static at this moment; if it is still null,
                        // nothing is delivered.
                        attachWatcher(PushDog.staticWatcher);
                        Log.d("dog", "from XmPushReceiver onInstallSuccess");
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
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        LogUtil.d("dog", "onCommandResult" + message.toString());
        Intent intent = new Intent();
        intent.putExtra("push_platform", PushPlatform.XiaoMi);
        intent.putExtra("push_type", PushType.PASS_BY);
        intent.putExtra("msg", message);
        // Command results use the same keys as registration results, so the watcher tells them
        // apart only by the method extra.
        intent.putExtra("method", "onCommandResult");
        notifyReceived(context, intent);
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        LogUtil.d("dog", "onReceiveRegisterResult" + message.toString());
        Intent intent = new Intent();
        intent.putExtra("push_platform", PushPlatform.XiaoMi);
        intent.putExtra("push_type", PushType.PASS_BY);
        intent.putExtra("msg", message);
        intent.putExtra("method", "onReceiveRegisterResult");
        // Registration results reach the watcher like any other callback, through the same restore
        // path when no watcher is held.
        notifyReceived(context, intent);
    }

    @Override
    public void attachWatcher(PushWatcher watcher) {
        mWatcher = watcher;
    }
}
