/*
 * Logs an account in to the platform SDK, choosing phone or e-mail login from the account's form
 * and passing the device's language.
 */
package com.dorbevo.camera.account.model;

import com.velravik.sdk.platform.constant.user.LoginDetect;
import com.velravik.sdk.platform.constant.user.UserType;
import com.velravik.sdk.platform.result.v5.userlogin.UserLoginResult;
import com.velravik.sdk.platform.service.v5.AccountService;
import com.dorbevo.common.utils.tool.PatternMatchUtil;

import java.util.Locale;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * Signs the stored account in to the platform SDK; an all-digit account is a phone number.
 */
public class SplashModelImpl implements ISplashModel {

    @Override
    public Observable<UserLoginResult> login(String account, String password) {
        // An account that PatternMatchUtil.isNumber accepts is sent as a phone login; anything
        // else, such as an address containing '@', is sent as e-mail.
        UserType type = PatternMatchUtil.isNumber(account) ? UserType.PHONE : UserType.EMAIL;
        return AccountService.getService().login(0, account, password, type, "", null, null,
                LoginDetect.CLOSE, Locale.getDefault().getLanguage()).subscribeOn(Schedulers.io());
    }
}
