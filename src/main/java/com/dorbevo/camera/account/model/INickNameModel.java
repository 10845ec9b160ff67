/*
 * Contract for setting the account's nickname; the platform's answer comes through the returned
 * Observable.
 */
package com.dorbevo.camera.account.model;

import com.dorbevo.camera.base.mvp.IBaseModel;
import com.velravik.sdk.platform.result.v5.userinfo.SetAccountAliasResult;

import rx.Observable;

public interface INickNameModel extends IBaseModel {
    Observable<SetAccountAliasResult> setNickName(String nickName);
}
