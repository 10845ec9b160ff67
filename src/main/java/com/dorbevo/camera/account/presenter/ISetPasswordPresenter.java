/*
 * Declares account creation from an account, password, verification code, country and input type,
 * plus signDanaAndDorbevo, which takes a token.
 */
package com.dorbevo.camera.account.presenter;

import com.velravik.sdk.platform.entity.countrycode.CountryCode;
import com.dorbevo.camera.base.mvp.IBasePresenter;

public interface ISetPasswordPresenter extends IBasePresenter {

    void createAccount(String account, String psd, String verifycode, CountryCode countryCode, int inputAccountType);

    void signDanaAndDorbevo(String account, String psd, String token);
}
