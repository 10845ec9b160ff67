package com.dorbevo.camera.account.model;

import com.dorbevo.common.utils.tool.PatternMatchUtil;
import com.velravik.sdk.platform.constant.user.UserType;
import com.velravik.sdk.platform.result.v5.userreg.UserRegResult;
import com.velravik.sdk.platform.service.v5.AccountService;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * Starts a registration: the platform sends a verification code to the account, a phone number
 * when it is all digits, else an e-mail address.
 */
public class SendVerifyCodeModelImpl implements ISendVerifyCodeModel {
    private static final int CLIENT_SEQ = 1;

    @Override
    public Observable<UserRegResult> sendVerifyCode(String account, String phoneCode, String regionCode, String token) {
        // An account isNumber accepts, such as "5551234", is sent as PHONE; anything else as
        // EMAIL, so the platform knows how to deliver the code.
        UserType type = PatternMatchUtil.isNumber(account) ? UserType.PHONE : UserType.EMAIL;
        // The service hands its arguments to UserRegRequest(seq, userName, userType, phoneCode, regionCode).
        return AccountService.getService().register(CLIENT_SEQ, account, type, phoneCode, regionCode).subscribeOn(Schedulers.io());
    }
}
