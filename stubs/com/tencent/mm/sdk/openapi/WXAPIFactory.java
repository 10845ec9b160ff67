// Stand-in for com.tencent.mm.sdk.openapi.WXAPIFactory (WeChat SDK libammsdk, billing; not served). The
// WeChat app that takes requests is absent, so registering fails unless it (com.tencent.mm) is installed,
// and no request is ever paid: orders stay unpaid.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.pm.PackageManager;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class WXAPIFactory {
    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    /**
     * Ignores appId and checkSignature; the WeChat SDK verifies WeChat's signature when
     * checkSignature is true.
     */
    public static IWXAPI createWXAPI(final Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            private boolean mRegistered;

            @Override
            public boolean registerApp(String appId) {
                mRegistered = isWXAppInstalled();
                return mRegistered;
            }

            @Override
            public boolean isWXAppInstalled() {
                try {
                    context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
                    return true;
                } catch (PackageManager.NameNotFoundException e) {
                    return false;
                }
            }

            /**
             * The installed WeChat is taken to support the payment API.
             */
            @Override
            public boolean isWXAppSupportAPI() {
                return isWXAppInstalled();
            }

            @Override
            public void unregisterApp() {
                mRegistered = false;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                return mRegistered && req.checkArgs();
            }
        };
    }
}
