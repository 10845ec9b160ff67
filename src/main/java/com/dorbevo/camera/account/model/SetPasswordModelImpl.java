package com.dorbevo.camera.account.model;

import com.velravik.sdk.platform.result.v5.userreg.UserForgetPwdCheckResult;
import com.velravik.sdk.platform.result.v5.userreg.UserRegCheckResult;
import com.velravik.sdk.platform.service.v5.AccountService;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * Ends a registration or a password reset with the verification code and the new password.
 */
public class SetPasswordModelImpl implements ISetPasswordModel {
    private static final int CLIENT_SEQ = 1;

    @Override
    public Observable<UserRegCheckResult> createAccount(String userName, String password, String verifyCode, String phoneCode) {
        // The service hands its arguments to UserRegCheckRequest(seq, phoneCode, userName, password,
        // verifyCode, location, acceptAgreement, agreementVersion).
        return AccountService.getService().checkUserRegister(CLIENT_SEQ, userName, password, phoneCode, verifyCode, null, "", true)
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<UserForgetPwdCheckResult> forgotPwdResetAccount(String userName, String password, String verifyCode, String phoneCode) {
        // The service hands its arguments to UserForgetPwdCheckRequest(seq, phoneCode, userName,
        // verifyCode, newPass).
        return AccountService.getService().checkForgetPassword(CLIENT_SEQ, phoneCode, userName, password, verifyCode)
                .subscribeOn(Schedulers.io());
    }
}
