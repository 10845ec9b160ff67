/*
 * Uploads a portrait by delegating to a fresh MyProfileModelImpl, which reads the file,
 * base64-encodes it and sends it on the IO scheduler.
 */
package com.dorbevo.camera.account.model;

import com.velravik.sdk.platform.result.v5.userinfo.SetAccountPortraitResult;

import rx.Observable;

public class SetPortraitModelImpl implements ISetPortraitModel {

    @Override
    public Observable<SetAccountPortraitResult> setPortrait(String filePath) {
        return new MyProfileModelImpl().setPortrait(filePath);
    }
}
