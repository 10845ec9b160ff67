/*
 * Provides one shared object that decides from the cached user whether push may run. It also
 * exposes the account identity that push needs, and returns empty strings when push is not
 * allowed.
 */
package com.velravik.sdk.push.permission;

import android.text.TextUtils;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.cache.User;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.constant.base.AppType;
import com.velravik.sdk.utils.MetaDataUtil;

public final class DanaPermission implements IPermission {

    private static DanaPermission instance;

    private DanaPermission() {
    }

    public static DanaPermission getInstance() {
        if (instance == null) {
            synchronized (DanaPermission.class) {
                if (instance == null) {
                    instance = new DanaPermission();
                }
            }
        }
        return instance;
    }

    @Override
    public boolean isPushable() {
        User mUser = UserCache.getCache().getUser();
        // Push is allowed only when the cached user has a non-empty account name, a non-empty
        // password and the login flag set; if any one of these fails, the result is false.
        return !TextUtils.isEmpty(mUser.getAccountName()) && !TextUtils.isEmpty(mUser.getPassword()) && mUser.isLogin();
    }

    public String getUserId() {
        return isPushable() ? UserCache.getCache().getUser().getUserId() : "";
    }

    public String getAccount() {
        return isPushable() ? UserCache.getCache().getUser().getAccountName() : "";
    }

    public int getAppType() {
        return AppType.ANDROID.getNum();
    }

    public int getApiType() {
        // The API type is read through MetaDataUtil using the Context held by the Velravik
        // builder.
        return MetaDataUtil.getApiType(Velravik.get().getBuilder().getContext());
    }

}
