/*
 * Holds the signed-in user in memory and writes each change to it through UserDao. saveUser fills
 * the cached user from login data, and updateUser copies profile fields from another User. getUser
 * hands out the cached instance and creates an empty one on demand, so it never returns null.
 * release marks the stored latest-login user as logged out and then drops the cached one. The
 * auto-pay flag and the client token response live only in memory.
 */
package com.velravik.sdk.platform.cache;

import android.text.TextUtils;
import android.util.Log;

import com.velravik.sdk.cloud.v5.ClientTokenResponse;

import java.util.List;

public class UserCache {
    /**
     * The cached signed-in user. getUser returns this same object, so edits made by callers change
     * it too.
     */
    private User mAuthor;
    private static UserCache mCache;
    private boolean mAutoPay;
    private ClientTokenResponse mClientTokenResponse;

    private UserCache() {
    }

    public static UserCache getCache() {
        if (mCache == null) {
            synchronized (UserCache.class) {
                if (mCache == null) {
                    mCache = new UserCache();
                }
            }
        }
        return mCache;
    }

    public boolean isAutoPay() {
        return mAutoPay;
    }

    public void setAutoPay(boolean mAutoPay) {
        this.mAutoPay = mAutoPay;
    }

    public synchronized ClientTokenResponse getClientTokenResponse() {
        return mClientTokenResponse;
    }

    public synchronized void setClientTokenResponse(
        ClientTokenResponse pClientTokenResponse) {
        this.mClientTokenResponse = pClientTokenResponse;
    }

    /**
     * Reuses the cached User, so fields not set here, such as photo URL, sign and alias, keep
     * their earlier values.
     */
    public synchronized void saveUser(String token, String accountName, String password,
        String userId, boolean isLogin, boolean isPerfect) {
        if (mAuthor == null) {
            mAuthor = new User();
        }
        Log.e("UserCache", "saveUser");
        mAuthor.setToken(token);
        mAuthor.setAccountName(accountName);
        mAuthor.setPassword(password);
        mAuthor.setUserId(userId);
        mAuthor.setLogin(isLogin);
        // The save time, in epoch milliseconds, becomes the last login time.
        mAuthor.setLastLoginTime(System.currentTimeMillis());
        mAuthor.setIs_perfect(isPerfect);
        UserDao.getInstance().saveOrUpdateUser(mAuthor);
    }

    /**
     * Copies fields only when the account name matches the cached user; the cached user is stored
     * either way. A freshly created cached user has no account name, which matches only a user
     * without one.
     */
    public synchronized void updateUser(User user) {
        if (mAuthor == null) {
            mAuthor = new User();
        }
        Log.e("UserCache", "updateUser");
        // TextUtils.equals treats two nulls as equal.
        if (TextUtils.equals(mAuthor.getAccountName(), user.getAccountName())) {
            mAuthor.setPhotoUrl(user.getPhotoUrl());
            mAuthor.setSign(user.getSign());
            mAuthor.setAlias(user.getAlias());
            mAuthor.setLogin(user.isLogin());
            mAuthor.setLastLoginTime(user.getLastLoginTime());
            mAuthor.setPassword(user.getPassword());
            mAuthor.setUserId(user.getUserId());
            mAuthor.setToken(user.token);
            mAuthor.setIs_perfect(user.getIs_perfect());
        }

        UserDao.getInstance().saveOrUpdateUser(mAuthor);
    }

    public synchronized User getLastestLoginUser() {
        return UserDao.getInstance().findLastestLoginUser();
    }

    public synchronized List<User> findAllUser() {
        return UserDao.getInstance().findAllUser();
    }

    public synchronized User getUser() {
        if (mAuthor == null) {
            mAuthor = new User();
        }
        return mAuthor;
    }

    /**
     * logout runs first, so the stored latest-login user is marked logged out before the in-memory
     * user is cleared.
     */
    public synchronized void release() {
        logout();
        mAuthor = null;
    }

    private void logout() {
        // Acts on the stored user that UserDao reports as the latest login, not directly on
        // mAuthor.
        User user = UserDao.getInstance().findLastestLoginUser();
        user.setLogin(false);
        UserDao.getInstance().saveOrUpdateUser(user);
    }

    /**
     * Removes only the stored user. The in-memory cached user is untouched.
     */
    public void deleteUserCache(String userId) {
        UserDao userDao = UserDao.getInstance();
        userDao.deleteUser(userId);
    }


}
