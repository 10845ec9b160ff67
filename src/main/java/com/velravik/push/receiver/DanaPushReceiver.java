/*
 * Tags each incoming broadcast with a push type and platform before delivery. On the restore path
 * installPush runs with a callback, so delivery happens later from its success callback or not at
 * all.
 */
package com.velravik.push.receiver;

import android.content.BroadcastReceiver;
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

/**
 * Forwards Velravik broadcasts to the static watcher. If the process started without PushDog, it
 * restores the last user first.
 */
public class DanaPushReceiver extends BroadcastReceiver implements IWatcher {
    protected PushWatcher mWatcher;

    public DanaPushReceiver() {
        // The watcher is read once, when this receiver object is made. If PushDog had not
        // installed one by then, mWatcher is null and onReceive takes the restore path.
        attachWatcher(PushDog.staticWatcher);
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        if (intent != null) {
            // push_type is always overwritten with PASS_BY, while push_platform is kept if the
            // sender set it and defaults to Velravik otherwise.
            intent.putExtra("push_type", PushType.PASS_BY);
            if (intent.getSerializableExtra("push_platform") == null) {
                intent.putExtra("push_platform", PushPlatform.Velravik);
            }
            LogUtil.d("dog", intent.getSerializableExtra("push_platform") + " onReceive");
            if (mWatcher != null) {
                mWatcher.onReceive(context, intent);
            } else {
                //没有监听时，恢复上次登录的用户并安装推送，成功后再转发消息
                User user = UserCache.getCache().getLastestLoginUser();
                // With no cached user nothing is restored and the broadcast is dropped.
                if (user != null) {
                    AccountService.saveAccount(user.getToken(), user.getAccountName(), user.getPassword(), user.getUserId(), true, user.getIs_perfect());
                    PushUtils.installPush(context, "", true, new PushUtils.InstallCallback() {
                        @Override
                        public void onInstallSuccess() {
                            // Re-reads the static watcher, since the one copied at construction
                            // was null. If it is still null after the install, the intent is
                            // dropped, and onInstallFailure drops it as well.
                            attachWatcher(PushDog.staticWatcher);
                            Log.d("dog", "from danaPushReceiver onInstallSuccess");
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
    }

    @Override
    public void attachWatcher(PushWatcher watcher) {
        mWatcher = watcher;
    }
}
