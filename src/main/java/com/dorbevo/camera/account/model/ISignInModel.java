/*
 * Contract for the sign-in screen: logging in with an account and password, and loading the
 * account's device list.
 */
package com.dorbevo.camera.account.model;

import com.dorbevo.camera.base.mvp.IBaseModel;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.result.v5.userlogin.UserLoginResult;

import java.util.List;

import rx.Observable;

public interface ISignInModel extends IBaseModel {
    Observable<UserLoginResult> login(String account, String password);

    Observable<List<Device>> loadDevices();
}
