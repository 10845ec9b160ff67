/*
 * Contract for starting a registration by having the platform send a verification code to the
 * account.
 */
package com.dorbevo.camera.account.model;

import com.dorbevo.camera.base.mvp.IBaseModel;
import com.velravik.sdk.platform.result.v5.userreg.UserRegResult;

import rx.Observable;

public interface ISendVerifyCodeModel extends IBaseModel {
    Observable<UserRegResult> sendVerifyCode(String account, String phoneCode, String regionCode, String token);
}
