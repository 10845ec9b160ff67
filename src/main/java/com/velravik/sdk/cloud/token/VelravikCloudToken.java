/*
 * Supplies two kinds of cloud tokens as RxJava Observables. A cached token is reused while it
 * belongs to the current user and is more than 10 seconds from expiry; otherwise a new one is
 * requested from the cloud service. newInstance returns one shared instance that has a separate
 * lock per token kind, but the cached user id and both cached tokens are static and shared by the
 * two getters. The getter that first sees a different user id records it and clears the other
 * kind's cached token. Fetch results are cached only when the returned Observable is subscribed
 * and the server list has at least one token.
 */
package com.velravik.sdk.cloud.token;

import android.text.TextUtils;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.cache.User;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.entity.cloud.UserCloudToken;
import com.velravik.sdk.platform.result.cloud.GetUserCloudTokenResult;
import com.velravik.sdk.platform.result.cloud.GetUserDeviceCloudTokenResult;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * 用来获取token的工具，可以获取缓存的token，也能够直接从服务器请求
 */
public class VelravikCloudToken {
    /**
     * Each getter locks only its own object, so a device-token call and a user-token call can run
     * at the same time.
     */
    private Object devCloudTokenLock = new Object();  //获取设备服务的token的锁
    private Object userCloudTokenLock = new Object(); //获取用户服务的token的锁


    /**
     * Null until the first getter call. Both getters read and write it, and comparing it with the
     * logged-in user's id decides whether the cached tokens are still usable.
     */
    private static String cacheUserID;               //缓存的用户ID，用来区分是否是同一个用户登录的
    /**
     * Static, so the cached token lasts beyond any single instance. It is written only inside the
     * flatMap of doUserDeviceCloudToken.
     */
    private static UserCloudToken cacheDeviceCloudToken; //设备ID的Token缓存
    private static UserCloudToken cacheUserCloudToken;  //用户登录的Token缓存
    private static VelravikCloudToken util;

    private VelravikCloudToken() {
    }

    /**
     * Synchronized, so concurrent first calls still create only one instance.
     */
    public static synchronized VelravikCloudToken newInstance() {
        if (util == null) {
            util = new VelravikCloudToken();
        }
        return util;
    }

    /**
     * 获得设备Token，首先检查有没有缓存，如果是属于同一个用户登录的，并且还在使用期限内，直接从缓存获取；如果过期或者不是属于同一用户，先请求服务器
     */
    public Observable<UserCloudToken> getDeviceCloudToken() {
        synchronized (devCloudTokenLock) {
            // The cache must hold a logged-in user, because getUserId() is called on the result
            // without a null check.
            User user = UserCache.getCache().getUser();

            // On the first call the user id is recorded and a token is always fetched, without
            // looking at either cache.
            if (cacheUserID == null) {
                cacheUserID = user.getUserId();
                return doUserDeviceCloudToken();


            } else if (TextUtils.equals(cacheUserID, user.getUserId())) {  //缓存过用户ID，并且与新登录的用户ID是同一个
                if (cacheDeviceCloudToken != null) {
                    long nowTime = System.currentTimeMillis() / 1000;
                    // Times are in seconds, with a 10-second margin. With an expiry of 1000, a
                    // time of 990 gives 1000 >= 1000 and fetches again; a time of 989 gives 999
                    // and reuses the cache.
                    if (nowTime + 10 >= cacheDeviceCloudToken.getCloudExpireTime()) { //已过期
                        return doUserDeviceCloudToken();
                    } else {  //没过期
                        return Observable.just(cacheDeviceCloudToken);
                    }
                } else {
                    return doUserDeviceCloudToken();
                }


            } else { //不是同一用户ID登录的,重新获取token
                // On a user switch only the other kind's cache is cleared; this path fetches
                // anyway, and that fetch overwrites its own cache.
                cacheUserID = user.getUserId();
                cacheUserCloudToken = null;
                return doUserDeviceCloudToken();
            }
        }
    }

    /**
     * 发起获取UserDevice类型token的请求
     */
    private Observable<UserCloudToken> doUserDeviceCloudToken() {
        // The lock covers only the choice of Observable; the request runs when the caller
        // subscribes, after the lock has been released.
        return Velravik.get().getCloudService().getUserDeviceCloudToken(
                0
        ).flatMap(new Func1<GetUserDeviceCloudTokenResult, Observable<UserCloudToken>>() {
            @Override
            public Observable<UserCloudToken> call(GetUserDeviceCloudTokenResult getUserDeviceCloudTokenResult) {
                List<UserCloudToken> cloudTokenList = getUserDeviceCloudTokenResult.getUserCloudTokenList();
                if (cloudTokenList != null && cloudTokenList.size() > 0) {
                    // Only the first token in the list is cached and emitted; any others are
                    // ignored.
                    cacheDeviceCloudToken = cloudTokenList.get(0);
                    return Observable.just(cacheDeviceCloudToken);
                } else {
                    // An empty or null list becomes an error whose message reports missing
                    // file-download permission.
                    return Observable.error(new Exception("没有下载文件权限,请检查是否拥有文件下载权限!"));
                }
            }
        });
    }

    /**
     * 获得用户Token，先检查有没有缓存，如果是属于同一个用户登录的，并且还在使用期限内，直接从缓存获取；如果过期或者不是属于同一用户，先请求服务器
     */
    public Observable<UserCloudToken> getUserCloudToken() throws Exception {
        synchronized (userCloudTokenLock) {
            User user = UserCache.getCache().getUser();
            if (cacheUserID == null) {
                cacheUserID = user.getUserId();
                return doUserCloudToken();

            } else if (TextUtils.equals(cacheUserID, user.getUserId())) { //缓存过用户ID，并且与新登录的用户ID是同一个
                // Same expiry rule as the device token: a token counts as expired within 10
                // seconds of its expiry time.
                if (cacheUserCloudToken != null) {
                    long nowTime = System.currentTimeMillis() / 1000;
                    if (nowTime + 10 >= cacheUserCloudToken.getCloudExpireTime()) { //已过期
                        return doUserCloudToken();
                    } else {  //没过期
                        return Observable.just(cacheUserCloudToken);
                    }
                } else {
                    return doUserCloudToken();
                }
            } else {
                // Either path can change cacheUserID. A user switch through one path also clears
                // the other path's cached token, so the other path fetches a new one.
                cacheUserID = user.getUserId();
                cacheDeviceCloudToken = null;
                return doUserCloudToken();
            }


        }
    }

    /**
     * 请求服务器获得token
     */
    private Observable<UserCloudToken> doUserCloudToken() throws Exception {
        // Mirrors doUserDeviceCloudToken, but makes a different request and writes the result to
        // cacheUserCloudToken when subscribed.
        return Velravik.get().getCloudService().getUserCloudToken(1)
                .flatMap(new Func1<GetUserCloudTokenResult, Observable<UserCloudToken>>() {
                    @Override
                    public Observable<UserCloudToken> call(GetUserCloudTokenResult getUserCloudTokenResult) {
                        List<UserCloudToken> cloudTokenList = getUserCloudTokenResult.getUserCloudTokenList();
                        if (cloudTokenList != null && cloudTokenList.size() > 0) {

                            cacheUserCloudToken = cloudTokenList.get(0);
                            return Observable.just(cacheUserCloudToken);
                        }


                        // Reached when the list is null or empty, so subscribers get an error and
                        // the cached user token stays as it was.
                        return Observable.error(new Exception("没有下载文件权限,请检查是否拥有文件下载权限!"));

                    }
                });
    }
}
