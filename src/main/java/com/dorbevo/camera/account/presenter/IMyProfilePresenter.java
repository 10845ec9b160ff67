/*
 * Declares profile actions; getLogoutObservable exposes the logout chain so it can be composed,
 * while logout subscribes to that chain itself.
 */
package com.dorbevo.camera.account.presenter;

import com.dorbevo.camera.base.mvp.IBasePresenter;

import rx.Observable;

public interface IMyProfilePresenter extends IBasePresenter {

    void setPortrait(String path);

    void getUserInfo(String account);

    void logout();

    Observable<String> getLogoutObservable();

    void setNickName(String nickName);
}
