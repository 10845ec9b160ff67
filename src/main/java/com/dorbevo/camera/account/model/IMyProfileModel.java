/*
 * Contract for the signed-in user's profile on the platform: upload a portrait, fetch an account's
 * info, set the nickname and log out, each answered through an Observable.
 */
package com.dorbevo.camera.account.model;

import com.velravik.sdk.platform.result.v5.userinfo.SetAccountAliasResult;
import com.velravik.sdk.platform.result.v5.userinfo.SetAccountPortraitResult;
import com.velravik.sdk.platform.result.v5.userinfo.UserInfoResult;
import com.velravik.sdk.platform.result.v5.userlogin.UserLogoutResult;
import com.dorbevo.camera.base.mvp.IBaseModel;

import rx.Observable;

public interface IMyProfileModel extends IBaseModel {

    /**
     * path is a local picture file whose contents are sent.
     */
    Observable<SetAccountPortraitResult> setPortrait(String path);

    Observable<UserInfoResult> getUserInfo(String account);

    Observable<SetAccountAliasResult> setNickName(String nickName);

    Observable<UserLogoutResult> logout();
}
