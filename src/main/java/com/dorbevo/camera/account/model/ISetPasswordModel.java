/*
 * Contract for finishing a registration or a password reset; each call sends the account, the new
 * password, the verification code and the phone code.
 */
package com.dorbevo.camera.account.model;

import com.dorbevo.camera.base.mvp.IBaseModel;
import com.velravik.sdk.platform.result.v5.userreg.UserForgetPwdCheckResult;
import com.velravik.sdk.platform.result.v5.userreg.UserRegCheckResult;

import rx.Observable;

public interface ISetPasswordModel extends IBaseModel {
    Observable<UserRegCheckResult> createAccount(String userName, String password, String verifyCode, String phoneCode);

    Observable<UserForgetPwdCheckResult> forgotPwdResetAccount(String userName, String password, String verifyCode, String phoneCode);
}
