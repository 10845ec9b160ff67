/*
 * Sets the nickname by delegating to a fresh MyProfileModelImpl, which puts the request on the IO
 * scheduler.
 */
package com.dorbevo.camera.account.model;

import com.velravik.sdk.platform.result.v5.userinfo.SetAccountAliasResult;

import rx.Observable;

public class NickNameModelImpl implements INickNameModel {

    @Override
    public Observable<SetAccountAliasResult> setNickName(String nickName) {
        return new MyProfileModelImpl().setNickName(nickName);
    }
}
