/*
 * Contract for asking the platform to send a password reset code to an account, given its type and
 * phone code.
 */
package com.dorbevo.camera.account.model;

import com.dorbevo.camera.base.mvp.IBaseModel;
import com.velravik.sdk.platform.constant.user.UserType;
import com.velravik.sdk.platform.result.v5.userreg.UserForgetPwdResult;

import rx.Observable;

public interface IForgotModel extends IBaseModel {
    Observable<UserForgetPwdResult> sendForgotPwdCode(String account, UserType userType, String phoneCode);
}
