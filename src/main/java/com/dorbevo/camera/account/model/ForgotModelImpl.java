package com.dorbevo.camera.account.model;

import com.velravik.sdk.platform.constant.user.UserType;
import com.velravik.sdk.platform.result.v5.userreg.UserForgetPwdResult;
import com.velravik.sdk.platform.service.v5.AccountService;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * Asks the platform to send a password reset code to the account.
 */
public class ForgotModelImpl implements IForgotModel {
    /**
     * Every request from this model carries the same sequence number.
     */
    private static final int CLIENT_SEQ = 1;

    /**
     * The service takes phoneCode before the account, so keep this argument order.
     */
    @Override
    public Observable<UserForgetPwdResult> sendForgotPwdCode(String account, UserType userType, String phoneCode) {
        // The service hands its arguments to UserForgetPwdRequest(seq, phoneCode, accountName).
        return AccountService.getService().forgetPassword(CLIENT_SEQ, phoneCode, account).subscribeOn(Schedulers.io());
    }
}
