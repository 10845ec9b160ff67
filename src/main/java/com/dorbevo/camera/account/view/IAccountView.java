/*
 * Callbacks for the account entry screen: flagging an illegal account, showing or hiding the
 * country, the verify-code send progress and its result, and the detected country code.
 */
package com.dorbevo.camera.account.view;

import com.velravik.sdk.platform.entity.countrycode.CountryCode;
import com.dorbevo.camera.account.presenter.VerifyAccountPresenterImpl;
import com.dorbevo.camera.base.mvp.IBaseView;

public interface IAccountView extends IBaseView {

    void hideIllegalLayout();

    void showCountryFlag();

    void hideCountry();

    /**
     * type comes from VerifyAccountPresenterImpl's IllegalType.
     */
    void notifyIllegalAccount(VerifyAccountPresenterImpl.IllegalType type);

    void showSendVerifyCodeProgressBar();

    void hideSendVerifyCodeProgressBar();

    /**
     * "SUCCESS" once the code is sent, otherwise the error.
     */
    void sendVerifyCodeResult(String result);

    void notifyCurrentCountryCode(CountryCode countryCode);
}
