/*
 * Sign-in model built from other models: login reuses SplashModelImpl's request and device loading
 * reuses DeviceListModelImpl, with a fresh instance of each per call.
 */
package com.dorbevo.camera.account.model;

import com.dorbevo.camera.device.model.DeviceListModelImpl;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.result.v5.userlogin.UserLoginResult;

import java.util.List;

import rx.Observable;

public class SignInModelImpl implements ISignInModel {

    @Override
    public Observable<UserLoginResult> login(String account, String password) {
        return new SplashModelImpl().login(account, password);
    }

    @Override
    public Observable<List<Device>> loadDevices() {
        return new DeviceListModelImpl().loadDevices();
    }
}
