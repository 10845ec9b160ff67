/*
 * Asks the cloud service whether the account supports subscription payment. The request runs on a
 * new thread, and the result is delivered on the Android main thread. The answer is logged and
 * stored in the user cache. When it is true, a client token is also fetched into the cache. Errors
 * are only logged and leave the cached flag as it was.
 */
package com.velravik.sdk.cloud.v5;

import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.utils.LogUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class AutoPayHelper {
    public static void checkAutoPay() {
        // 1234 becomes the request's sequence value.
        CloudService.getInstance().checkSupportAutoPay(1234)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<AutoPaySupportResult>() {
                    @Override
                    public void call(AutoPaySupportResult result) {
                        LogUtil.e("AutoPayHelper", "the account support subscribe payment? " + result.support());
                        UserCache.getCache().setAutoPay(result.support());
                        if (result.support()) {
                            // Passing no callback means the token only ends up in the user cache.
                            ClientTokenHelper.fetchClientToken(true, null);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.e("AutoPayHelper", "check the account support subscribe payment error : " + throwable.getMessage());
                    }
                });
    }
}
