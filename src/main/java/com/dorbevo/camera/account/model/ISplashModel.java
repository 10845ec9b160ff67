/*
 * Contract for the splash screen's sign-in with an account and password.
 */
package com.dorbevo.camera.account.model;

import com.velravik.sdk.platform.result.v5.userlogin.UserLoginResult;
import com.dorbevo.camera.base.mvp.IBaseModel;

import rx.Observable;

public interface ISplashModel extends IBaseModel {

    Observable<UserLoginResult> login(String account, String password);
}
