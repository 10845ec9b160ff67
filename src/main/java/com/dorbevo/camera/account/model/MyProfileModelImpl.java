/*
 * Each profile operation becomes one call on the platform SDK's AccountService, subscribed on the
 * IO scheduler and carrying the same sequence number. Only the portrait upload does work of its
 * own: it first reads the picture file and base64-encodes it.
 */
package com.dorbevo.camera.account.model;

import android.util.Base64;

import com.velravik.sdk.platform.result.v5.userinfo.SetAccountAliasResult;
import com.velravik.sdk.platform.result.v5.userinfo.SetAccountPortraitResult;
import com.velravik.sdk.platform.result.v5.userinfo.UserInfoResult;
import com.velravik.sdk.platform.result.v5.userlogin.UserLogoutResult;
import com.velravik.sdk.platform.service.v5.AccountService;

import java.io.RandomAccessFile;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * The signed-in user's profile on the platform SDK: portrait, info, nickname and logout.
 */
public class MyProfileModelImpl implements IMyProfileModel {
    private static final int CLIENT_SEQ = 1;

    /**
     * The picture file at path is sent as base64.
     */
    @Override
    public Observable<SetAccountPortraitResult> setPortrait(String path) {
        // Wrapping path in just().flatMap() defers the file read until subscription, so
        // subscribeOn(io) also moves the read off the caller's thread.
        return Observable.just(path).flatMap(new Func1<String, Observable<SetAccountPortraitResult>>() {
            @Override
            public Observable<SetAccountPortraitResult> call(String p) {
                try {
                    RandomAccessFile file = new RandomAccessFile(p, "r");
                    // The buffer is sized from the file length, so the whole picture is held in
                    // memory at once.
                    byte[] bytes = new byte[(int) file.length()];
                    file.readFully(bytes);
                    file.close();
                    // NO_WRAP keeps the base64 text on one line, with no line breaks inserted.
                    String base64 = Base64.encodeToString(bytes, Base64.NO_WRAP);
                    return AccountService.getService().setAccountPortrait(CLIENT_SEQ, base64);
                } catch (Exception e) {
                    // A missing or unreadable file reaches the subscriber as onError rather than
                    // as a thrown exception.
                    return Observable.error(e);
                }
            }
        }).subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<UserInfoResult> getUserInfo(String account) {
        return AccountService.getService().getUserInfo(CLIENT_SEQ, account).subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<SetAccountAliasResult> setNickName(String nickName) {
        return AccountService.getService().setAccountAlias(CLIENT_SEQ, nickName).subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<UserLogoutResult> logout() {
        return AccountService.getService().logout(CLIENT_SEQ).subscribeOn(Schedulers.io());
    }
}
