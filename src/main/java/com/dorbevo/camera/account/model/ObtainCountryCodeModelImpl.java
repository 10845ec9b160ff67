/*
 * Fetches two things from the platform SDK: the country code list and the login phone codes. Both
 * requests use the language of the device's default locale and are subscribed on the IO scheduler.
 */
package com.dorbevo.camera.account.model;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.constant.countrycode.Language;
import com.velravik.sdk.platform.result.countrycode.CountryCodeResult;
import com.velravik.sdk.platform.result.v5.client.GetLoginPhoneCodesResult;

import java.util.Locale;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * The countries and phone codes the platform offers, in the phone's language.
 */
public class ObtainCountryCodeModelImpl implements IObtainCountryCodeModel {
    private static final int CLIENT_SEQ = 1;

    /**
     * Maps the default locale's language code, such as "en", to the SDK's Language constant. It is
     * read at each call, so a locale change applies to the next request.
     */
    private static Language language() {
        return Language.getLanguage(Locale.getDefault().getLanguage());
    }

    @Override
    public Observable<CountryCodeResult> obtainCountryCodeList() {
        return Velravik.get().getLocaitonService().getCountryCodes(CLIENT_SEQ, language()).subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<GetLoginPhoneCodesResult> obtainCurrentCountry() {
        return Velravik.get().getClientService().getLoginPhoneCodes(CLIENT_SEQ, language()).subscribeOn(Schedulers.io());
    }
}
