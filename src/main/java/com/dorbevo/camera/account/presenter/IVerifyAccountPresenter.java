/*
 * Declares account verification steps: finding the current country, legality and type checks on an
 * account, and sending a code.
 */
package com.dorbevo.camera.account.presenter;

import com.velravik.sdk.platform.constant.user.UserType;
import com.velravik.sdk.platform.entity.countrycode.CountryCode;
import com.dorbevo.camera.base.mvp.IBasePresenter;

public interface IVerifyAccountPresenter extends IBasePresenter {

    void getCurrentCountryCode();

    void verifyAccountLegal(String account, int inputAccountTpye, CountryCode countryCode, String token);

    void verifyAccountType(String account);

    /**
     * InputVerifyCodePresenterImpl.sendVerifycode takes the same arguments and compares the int
     * against VerifyAccountPresenterImpl's REGISTER_SEND_CODE and FORGOT_SEND_CODE.
     */
    void sendVerifyCode(String phone, UserType userType, CountryCode currentCountryCode, int registerSendCode, String token);
}
