/*
 * Collects which push platforms to start through a Builder, then starts or stops them as a group.
 * register first installs a static watcher, then calls each enabled platform's SDK. The receivers
 * and the Huawei connect listener copy PushDog.staticWatcher when they are constructed and pass
 * each Intent to it, and it forwards to whatever user watcher the static mUserWatcher holds.
 * Because both watchers are static, a second PushDog replaces the user watcher for everyone, and
 * unregister clears staticWatcher so receivers created afterwards hold no watcher.
 */
package com.velravik.push;

import android.content.Context;
import android.content.Intent;

import com.velravik.push.listener.HwOnConnectListener;
import com.velravik.push.listener.PushWatcher;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.push.DanaPushService;
import com.velravik.sdk.push.permission.DanaPermission;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.video.jni.DanaPush;
import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.hms.support.api.push.HuaweiPush;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class PushDog {

    private Builder mBuilder;
    private HuaweiApiClient huaweiApiClient;
    public static PushWatcher staticWatcher;
    public static PushWatcher mUserWatcher;

    /**
     * Private, so instances come only from Builder.build. Writing the builder's watcher to the
     * static field means any static watcher installed earlier forwards to it from now on, even
     * before register runs.
     */
    private PushDog(Builder builder) {
        LogUtil.d("dog", "on create");
        mBuilder = builder;
        mUserWatcher = mBuilder.mWatcher;
    }

    public PushDog register() {
        LogUtil.d("dog", "on register");
        // Must run before the Huawei listener is built below, because that listener copies
        // staticWatcher in its constructor; in the other order its connection callbacks would have
        // no watcher.
        installWatcher();
        Map<PushPlatform, Boolean> pushTypes = mBuilder.getSupportedPushTypes();
        Map<PushPlatform, Push> pushes = mBuilder.getSupportedPush();

        // Unboxing is safe because the Builder seeds Velravik, FCM, Huawei and XiaoMi with false.
        // FCM is accepted but never registered here.
        if (pushTypes.get(PushPlatform.Velravik)) {
            LogUtil.d("dog", "on velravik register");
            DanaPermission danaPermission = DanaPermission.getInstance();
            DanaPush.registerTerminal(danaPermission.getAppType(), danaPermission.getApiType());
            // Uses the context held by the Velravik SDK, not the one given to this Builder.
            DanaPushService.startService(Velravik.get().getBuilder().getContext());
        }

        if (pushTypes.get(PushPlatform.XiaoMi)) {
            LogUtil.d("dog", "on xiaomi register");
            // Not null here, because Builder.push sets the flag and stores the Push in the same
            // call, so a true flag implies an entry.
            Push xiaomiPush = pushes.get(PushPlatform.XiaoMi);
            MiPushClient.registerPush(mBuilder.getContext(), xiaomiPush.getAppId(), xiaomiPush.getKey());
        }
        if (pushTypes.get(PushPlatform.Huawei)) {
            LogUtil.d("dog", "on huawei register");

            HwOnConnectListener onConnectListener = new HwOnConnectListener(mBuilder.getContext());
            huaweiApiClient = new HuaweiApiClient.Builder(mBuilder.getContext())
                    .addApi(HuaweiPush.PUSH_API)
                    .addConnectionCallbacks(onConnectListener)
                    .addOnConnectionFailedListener(onConnectListener)
                    .build();
            // The connection outcome is reported later through onConnectListener's callbacks,
            // which forward it to the watcher.
            huaweiApiClient.connect();
        }
        return this;
    }

    // Static watcher used by the receivers; forwards to the user's watcher if one is set
    private void installWatcher() {
        // The anonymous watcher reads mUserWatcher on every call instead of capturing it, so a
        // watcher set by a later build takes effect; a null user watcher makes it drop the intent.
        staticWatcher = new PushWatcher() {
            @Override
            public void onReceive(Context context, Intent data) {
                if (mUserWatcher != null) {
                    mUserWatcher.onReceive(context, data);
                }
            }
        };
    }

    private void uninstallWatcher() {
        staticWatcher = null;
    }

    /**
     * Velravik push is not torn down here. Only the Huawei client and XiaoMi registration are undone
     * before the watcher is cleared.
     */
    public PushDog unregister() {
        Map<PushPlatform, Boolean> pushTypes = mBuilder.getSupportedPushTypes();
        Map<PushPlatform, Push> pushes = mBuilder.getSupportedPush();

        // huaweiApiClient stays null if register was never called, so unregister before register
        // skips Huawei here, while the XiaoMi call below still runs whenever its flag is set.
        if (pushTypes.get(PushPlatform.Huawei) && huaweiApiClient != null) {
            huaweiApiClient.disconnect();
        }

        if (pushTypes.get(PushPlatform.XiaoMi)) {
            MiPushClient.unregisterPush(mBuilder.getContext());
        }

        uninstallWatcher();
        return this;
    }

    /**
     * The four keys put in the constructor define the accepted platforms. Each push call flips one
     * of them to true and stores its Push, so the two maps stay in step.
     */
    public static class Builder {
        private Context mCtx;
        private Map<PushPlatform, Boolean> mSupportedPushTypes;
        private Map<PushPlatform, Push> mSupportedPush;
        private PushWatcher mWatcher;

        public Builder(Context context) {
            mCtx = context;
            mSupportedPushTypes = new HashMap<>();
            mSupportedPushTypes.put(PushPlatform.Velravik, false);
            mSupportedPushTypes.put(PushPlatform.FCM, false);
            mSupportedPushTypes.put(PushPlatform.Huawei, false);
            mSupportedPushTypes.put(PushPlatform.XiaoMi, false);
            mSupportedPush = new HashMap<>();
        }

        protected Context getContext() {
            return mCtx;
        }

        /**
         * Returns a read-only view, not a copy, so later push calls on this Builder show through
         * it.
         */
        protected Map<PushPlatform, Boolean> getSupportedPushTypes() {
            return Collections.unmodifiableMap(mSupportedPushTypes);
        }

        protected Map<PushPlatform, Push> getSupportedPush() {
            return Collections.unmodifiableMap(mSupportedPush);
        }

        public Builder push(Push push) {
            // A platform outside the four seeded keys, such as Tencent_Xg, Baidu or Ali, throws
            // here. Pushing the same platform twice keeps only the last Push.
            if (!mSupportedPushTypes.containsKey(push.getPushPlatform())) {
                throw new UnsupportedOperationException(" UnSupported PushPlatform ! ");
            }
            mSupportedPushTypes.put(push.getPushPlatform(), true);
            mSupportedPush.put(push.getPushPlatform(), push);
            return this;
        }

        public Builder watcher(PushWatcher watcher) {
            mWatcher = watcher;
            return this;
        }

        public PushDog build() {
            return new PushDog(this);
        }
    }
}
